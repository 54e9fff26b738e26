/*
 * Holds one role-to-resource link as a pair of integer IDs; the role service fills both fields for
 * each granted resource before inserting.
 */
package com.pritator.framework.permissions.service.roleresources;

/**
 * 角色资源关联表
 */
public class RoleResourcesVO {

    /** 角色id */
    private Integer role_id;

    /** 资源id */
    private Integer resources_id;

    public Integer getRole_id() {
	return role_id;
    }

    public void setRole_id(Integer role_id) {
	this.role_id = role_id;
    }

    public Integer getResources_id() {
	return resources_id;
    }

    public void setResources_id(Integer resources_id) {
	this.resources_id = resources_id;
    }

}
