/*
 * Carries one role as a mutable JavaBean whose getters and setters store and return each field
 * unchanged. The same role_id, role_name, indexurl and owner columns reappear, next to the user's
 * fields, in UserRoleViewVO.
 */
package com.pritator.framework.permissions.service.role;

/**
 * One row of sys_roleinfo: a role, owned by the user who created it.
 */
public class SysRoleInfoVO {

	private Integer role_id;
	private String role_name;
	private String description;
	private String indexurl;
	/**
	 * owner is a plain boxed Integer: nothing here checks it against a user, and it may be null.
	 */
	private Integer owner;

	public Integer getRole_id() {
		return role_id;
	}

	public void setRole_id(Integer role_id) {
		this.role_id = role_id;
	}

	public String getRole_name() {
		return role_name;
	}

	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIndexurl() {
		return indexurl;
	}

	public void setIndexurl(String indexurl) {
		this.indexurl = indexurl;
	}

	public Integer getOwner() {
		return owner;
	}

	public void setOwner(Integer owner) {
		this.owner = owner;
	}

}
