/*
 * Service contract for user-data links, with only the inherited operations.
 */
package com.pritator.framework.permissions.service.datauser;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface DataUserServiceLogic  extends BasicServiceLogic<DataUserVO> {

}
