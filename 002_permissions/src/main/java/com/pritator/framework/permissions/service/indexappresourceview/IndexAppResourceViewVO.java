/*
 * Bean for one row of the app-resource view. It joins an app entry's fields (appid, view and
 * service class names, app name and view size) with those of its permission resource. The resource
 * side covers type, tree position, status, sort order, the invoking command and method, link and
 * icon settings, button style and event, page id and the default-link flag. getUserIndexApp
 * filters these rows by appid and uses resources_id to check the user's permissions.
 */
package com.pritator.framework.permissions.service.indexappresourceview;

/**
 * Each property is a nullable field with a plain getter and setter, so a column the view leaves
 * empty reads back as null.
 */
public class IndexAppResourceViewVO {
	//主键id
	private Integer appid;
	//页面视图实现类
	private String viewimplclass;
	//服务实现类
	private String serviceimplclass;
	
	
	//模块的名称
	private String appname;
	
	/**
	 * Matches the viewheight property of IndexAppVO by name and type.
	 */
	private Integer viewheight;

	
	/**
	 * Matches the viewwidth property of IndexAppVO by name and type.
	 */
	private Integer viewwidth;
	//资源id
	private Integer resources_id;
	//资源名称
	private String resources_name;
	//资源类型 1:应用资源
	private Integer resources_type;
	//是否顶级   1:顶级接口
	private Integer isroot;
	//父级id
	private Integer parent_id;
	//状态 0:正常 1:禁用
	private Integer status;
	//排序
	private Integer sort;
	//是否末级 0:不是 1:末级
	private Integer isend;
	//资源的调用类
	private String command;
	//调用方法
	private String method;
	//是否产生链接
	private Integer iscreatelink;
	//图标
	private String menuico;
	
	//按钮样式
	private String buttonclass;

	//按钮绑定的事件
	private String buttonevent;
	
	//页id
	private Integer pageid; 
	
	//是否默认链接    0:不是  1: 是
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

	public String getButtonevent() {
		return buttonevent;
	}

	public void setButtonevent(String buttonevent) {
		this.buttonevent = buttonevent;
	}

	public Integer getAppid() {
		return appid;
	}

	public Integer getIscreatelink() {
		return iscreatelink;
	}

	public void setIscreatelink(Integer iscreatelink) {
		this.iscreatelink = iscreatelink;
	}

	/**
	 * getUserIndexApp sets only this property on its query VO, so appid is the sole filter it
	 * supplies to the page query.
	 */
	public void setAppid(Integer appid) {
		this.appid = appid;
	}

	

	public String getViewimplclass() {
		return viewimplclass;
	}

	public void setViewimplclass(String viewimplclass) {
		this.viewimplclass = viewimplclass;
	}

	public String getServiceimplclass() {
		return serviceimplclass;
	}

	public void setServiceimplclass(String serviceimplclass) {
		this.serviceimplclass = serviceimplclass;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public Integer getViewheight() {
		return viewheight;
	}

	public void setViewheight(Integer viewheight) {
		this.viewheight = viewheight;
	}

	public Integer getViewwidth() {
		return viewwidth;
	}

	public void setViewwidth(Integer viewwidth) {
		this.viewwidth = viewwidth;
	}

	/**
	 * getUserIndexApp copies this value into the permission-temp VO whose count decides whether
	 * the row is kept.
	 */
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

	/**
	 * An Integer rather than an int, so a row without a status yields null, not 0.
	 */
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

	/**
	 * Also a wrapper; a null isend is neither of the two documented values.
	 */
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
	
	
}
