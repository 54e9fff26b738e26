/*
 * Service contract for UserRoleVO, adding no operations beyond the inherited ones.
 */
package com.pritator.framework.permissions.service.userrole;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface UserRoleServiceLogic extends BasicServiceLogic<UserRoleVO>{
 
}
