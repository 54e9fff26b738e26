/*
 * Carries one role-to-resource pair as a mutable JavaBean, with the role's id, name and owner
 * beside the full resource record. Every accessor stores or returns its field unchanged, with no
 * validation, and every numeric flag is a boxed Integer that may be null. Its resource columns are
 * a superset of SysPermissionsTempVO's and add status, iscreatelink and isdefaultlink.
 */
package com.pritator.framework.permissions.service.roleresourcesview;

/**
 * One row of view_roleresources: a resource granted to a role.
 */
public class RoleResourcesViewVO {

	private Integer role_id;
	private String role_name;
	/**
	 * Each object is one role-resource pair, so a role holding ten resources yields ten objects
	 * that repeat the same role_id, role_name and owner.
	 */
	private Integer owner;
	private Integer resources_id;
	private String resources_name;
	private Integer resources_type;
	private Integer isroot;
	private Integer parent_id;
	/**
	 * SysPermissionsTempVO has no status, iscreatelink or isdefaultlink field, so copying a row
	 * into that class by property name drops these three values.
	 */
	private Integer status;
	private Integer sort;
	/**
	 * isend, isroot and the other flags are Integers rather than booleans. A comparison such as
	 * getIsend() == 1 unboxes the value and throws NullPointerException when the column was null.
	 */
	private Integer isend;
	/**
	 * command and method are stored as given, with no trimming or validation, so null and an empty
	 * string stay distinct.
	 */
	private String command;
	private String method;
	private Integer iscreatelink;
	private String menuico;
	private String buttonclass;
	private String buttonevent;
	private Integer pageid;
	private Integer isdefaultlink;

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

	public Integer getOwner() {
		return owner;
	}

	public void setOwner(Integer owner) {
		this.owner = owner;
	}

	public Integer getResources_id() {
		return resources_id;
	}

	public void setResources_id(Integer resources_id) {
		this.resources_id = resources_id;
	}

	public String getResources_name() {
		return resources_name;
	}

	public void setResources_name(String resources_name) {
		this.resources_name = resources_name;
	}

	public Integer getResources_type() {
		return resources_type;
	}

	public void setResources_type(Integer resources_type) {
		this.resources_type = resources_type;
	}

	public Integer getIsroot() {
		return isroot;
	}

	public void setIsroot(Integer isroot) {
		this.isroot = isroot;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getIsend() {
		return isend;
	}

	public void setIsend(Integer isend) {
		this.isend = isend;
	}

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public Integer getIscreatelink() {
		return iscreatelink;
	}

	public void setIscreatelink(Integer iscreatelink) {
		this.iscreatelink = iscreatelink;
	}

	public String getMenuico() {
		return menuico;
	}

	public void setMenuico(String menuico) {
		this.menuico = menuico;
	}

	public String getButtonclass() {
		return buttonclass;
	}

	public void setButtonclass(String buttonclass) {
		this.buttonclass = buttonclass;
	}

	public String getButtonevent() {
		return buttonevent;
	}

	public void setButtonevent(String buttonevent) {
		this.buttonevent = buttonevent;
	}

	public Integer getPageid() {
		return pageid;
	}

	public void setPageid(Integer pageid) {
		this.pageid = pageid;
	}

	public Integer getIsdefaultlink() {
		return isdefaultlink;
	}

	public void setIsdefaultlink(Integer isdefaultlink) {
		this.isdefaultlink = isdefaultlink;
	}

}
