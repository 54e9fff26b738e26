/*
 * Service contract for UserIndexAppVO, adding nothing beyond BasicServiceLogic.
 */
package com.pritator.framework.permissions.service.userindexapp;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface UserIndexAppServiceLogic extends BasicServiceLogic<UserIndexAppVO>{

}
