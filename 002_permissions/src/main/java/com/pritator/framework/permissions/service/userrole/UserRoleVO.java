package com.pritator.framework.permissions.service.userrole;

/**
 * One row of sys_userrole: a role granted to a user.
 */
public class UserRoleVO {

	/**
	 * Only the two keys are kept; the names come from view_userrole, read as UserRoleViewVO.
	 */
	private Integer user_id;
	private Integer role_id;

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public Integer getRole_id() {
		return role_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

}
