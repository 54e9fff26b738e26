/*
 * Service contract for role-resource links that adds nothing beyond the inherited generic
 * operations.
 */
package com.pritator.framework.permissions.service.roleresources;

import com.pritator.framework.basic.service.BasicServiceLogic;

public interface RoleResourcesServiceLogic extends	BasicServiceLogic<RoleResourcesVO>{

}
