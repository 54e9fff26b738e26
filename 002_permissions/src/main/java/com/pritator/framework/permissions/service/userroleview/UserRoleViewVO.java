/*
 * Carries one user-role pairing as a mutable JavaBean, joining the user's id, login name and name
 * with the role's id, name, description, indexurl and owner. Accessors store and return each field
 * unchanged.
 */
package com.pritator.framework.permissions.service.userroleview;

/**
 * One row of view_userrole: a user's role with the role's and the user's names.
 */
public class UserRoleViewVO {

	private Integer user_id;
	private String login_name;
	private String name;
	private Integer role_id;
	private String role_name;
	/**
	 * A name-based copy from SysRoleInfoVO fills role_id, role_name, indexurl and owner but leaves
	 * role_description unset, because that class calls the field description.
	 */
	private String role_description;
	private String indexurl;
	private Integer owner;

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getRole_description() {
		return role_description;
	}

	public void setRole_description(String role_description) {
		this.role_description = role_description;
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
