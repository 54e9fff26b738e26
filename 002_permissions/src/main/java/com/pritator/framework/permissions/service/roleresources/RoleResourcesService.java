/*
 * Generic CRUD service for role-resource link rows, which the role service uses to delete and
 * bulk-insert a role's links.
 */
package com.pritator.framework.permissions.service.roleresources;

import com.pritator.framework.basic.service.BasicService;

public class RoleResourcesService extends BasicService<RoleResourcesVO> implements RoleResourcesServiceLogic {

    public static RoleResourcesServiceLogic getInstance() {
	return getBean(RoleResourcesServiceLogic.class, "roleResourcesServiceImpl");
    }
}
