/*
 * Carries one quick link together with the details of a permission resource: the link fields of
 * UserLinkVO plus the resource's name, type, root, parent and leaf position, status, sort,
 * command, method, menu and button settings and page id. Each field has a plain getter and setter
 * with no checks, so any value, null included, is stored and returned exactly as given.
 */
package com.pritator.framework.permissions.service.userlinkview;

public class UserLinkViewVO {
	/** 主键ID */
	private Integer linkid;
	/** 链接URL */
	private String linkurl;
	/**链接名称*/
	private String linkname;
	/** 所属用户ID */
	private Integer user_id;
	/** 权限ID */
	private Integer resources_id;
	/**链接序号，*/
	private Integer linksort;
	/**权限名称 */
	private String resources_name;
	/** 权限类型 */
	private Integer resources_type;
	/** 是否是根节点,0否，1是 */
	private Integer isroot;
	/** 父ID */
	private Integer parent_id;
	/**状态，0无效，1有效 */
	private Integer status;
	/** 排序 */
	private Integer sort;
	/** 是否是叶子节点，0否，1是 */
	private Integer isend;
	/**命令 */
	private String command;
	/**方法 */
	private String method;
	/** 是否需要创建菜单,0否，1是 */
	private Integer iscreatelink;
	/**菜单图标  */
	private String menuico;
	/**按钮样式 */
	private String buttonclass;
	/**按钮事件 */
	private String buttonevent;
	/**所属应用 */
	private Integer  pageid;
	/**
	 * Has no descriptive comment; like the other fields it holds whatever Integer its setter
	 * receives, null included.
	 */
	private Integer isdefaultlink;
	
		
	
	public Integer getIsdefaultlink() {
		return isdefaultlink;
	}

	public void setIsdefaultlink(Integer isdefaultlink) {
		this.isdefaultlink = isdefaultlink;
	}

	public Integer getPageid() {
		return pageid;
	}

	public void setPageid(Integer pageid) {
		this.pageid = pageid;
	}

	public Integer getLinksort() {
		return linksort;
	}

	public void setLinksort(Integer linksort) {
		this.linksort = linksort;
	}

	public Integer getLinkid() {
		return linkid;
	}

	public void setLinkid(Integer linkid) {
		this.linkid = linkid;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getLinkname() {
		return linkname;
	}

	public void setLinkname(String linkname) {
		this.linkname = linkname;
	}

	public Integer getUser_id() {
		return user_id;
	}

	/**
	 * The parameter name differs from the field, so the bare assignment reaches the field;
	 * renaming the parameter to user_id would need a this qualifier, or the field would never
	 * change.
	 */
	public void setUser_id(Integer userId) {
		user_id = userId;
	}

	public Integer getResources_id() {
		return resources_id;
	}

	/**
	 * Same bare assignment as setUser_id: keep the parameter name distinct or qualify the field
	 * with this.
	 */
	public void setResources_id(Integer resourcesId) {
		resources_id = resourcesId;
	}

	public String getResources_name() {
		return resources_name;
	}

	/**
	 * Bare assignment works only while the parameter name differs from resources_name.
	 */
	public void setResources_name(String resourcesName) {
		resources_name = resourcesName;
	}

	public Integer getResources_type() {
		return resources_type;
	}

	/**
	 * Bare assignment works only while the parameter name differs from resources_type.
	 */
	public void setResources_type(Integer resourcesType) {
		resources_type = resourcesType;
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

	/**
	 * Bare assignment works only while the parameter name differs from parent_id.
	 */
	public void setParent_id(Integer parentId) {
		parent_id = parentId;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * The field comment gives 0 for invalid and 1 for valid, but this setter accepts any Integer.
	 */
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

	/**
	 * The field comment gives 0 or 1 for leaf status, yet no value is checked here.
	 */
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
	
	
}
