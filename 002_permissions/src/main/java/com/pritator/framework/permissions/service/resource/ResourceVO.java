package com.pritator.framework.permissions.service.resource;

/**
 * One row of sys_resourcesinfo, the resource tree used for menus, commands and other permission
 * types. The tree is linked through parent_id. Flag fields are Integer, so null is possible
 * alongside any coded values.
 */
public class ResourceVO {

	/** * 资源ID */
	private Integer resources_id;

	/** * 资源名称 */
	private String resources_name;


	/**
	 * 资源的类型
	 * 
	 * <pre>
	 * resource_type 为 0：菜单资源
	 * resource_type 为 1: 命令
	 * resource_type 为 2: 对象
	 * resource_type 为 3: 数据
	 * resource_type 为 4: 采集任务权限
	 * resource_type 为 5: 报表权限
	 * </pre>
	 */
	private Integer resources_type;

	/**
	 * 是否是根节点
	 */
	private Integer isroot;

	/**
	 * @构造父节点的id.父节点必须在数据库中存在，并且不可随意修改，否则会乱码
	 */
	private Integer parent_id;

	/**
	 * @是否有效,可以先设定，但将status设为0-失效，该节点将在资源表删除
	 */
	private Integer status;

	/**
	 * @排序ID
	 */
	private Integer sort;

	/**
	 * @是否是叶子
	 */
	private Integer isend;

	/** *命令 */
	private String command;

	/** * 方法名 */
	private String method;

	/** * 是否生成二级菜单链接 */
	private Integer iscreatelink;

	/** * 菜单图标样式 */
	private String menuico;

	/** * 按钮样式 */
	private String buttonclass;

	/** * 按钮事件 */
	private String buttonevent;

	/** * 页面编号 */
	private Integer pageid;

	/** * 是否以上层名称作为其默认显示界面 */
	private Integer isdefaultlink;

	/**
	 * @return the isdefaultlink
	 */
	public Integer getIsdefaultlink() {
		return isdefaultlink;
	}

	/**
	 * @param isdefaultlink
	 *            the isdefaultlink to set
	 */
	public void setIsdefaultlink(Integer isdefaultlink) {
		this.isdefaultlink = isdefaultlink;
	}

	/**
	 * @return the pageid
	 */
	public Integer getPageid() {
		return pageid;
	}

	/**
	 * @param pageid
	 *            the pageid to set
	 */
	public void setPageid(Integer pageid) {
		this.pageid = pageid;
	}

	/**
	 * @return the buttonevent
	 */
	public String getButtonevent() {
		return buttonevent;
	}

	/**
	 * @param buttonevent
	 *            the buttonevent to set
	 */
	public void setButtonevent(String buttonevent) {
		this.buttonevent = buttonevent;
	}

	/**
	 * @return the method
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * @param method
	 *            the method to set
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * @return the resources_id
	 */
	public Integer getResources_id() {
		return resources_id;
	}

	/**
	 * @param resources_id
	 *            the resources_id to set
	 */
	public void setResources_id(Integer resources_id) {
		this.resources_id = resources_id;
	}

	/**
	 * @return the resources_name
	 */
	public String getResources_name() {
		return resources_name;
	}

	/**
	 * @返回 iscreatelink
	 */
	public Integer getIscreatelink() {
		return iscreatelink;
	}

	/**
	 * @设置 iscreatelink
	 * @param iscreatelink
	 *            参数:iscreatelink的值
	 */
	public void setIscreatelink(Integer iscreatelink) {
		this.iscreatelink = iscreatelink;
	}

	/**
	 * @输入 resources_name 处理resources_name:资源名称
	 */
	public void setResources_name(String resources_name) {
		this.resources_name = resources_name;
	}


	/**
	 * @返回 resources_type 处理resources_type: 资源的类型
	 */
	public Integer getResources_type() {
		return resources_type;
	}

	/**
	 * @输入 resources_type 处理resources_type:资源的类型
	 */
	public void setResources_type(Integer resources_type) {
		this.resources_type = resources_type;
	}

	/**
	 * @返回 isroot
	 */
	public Integer getIsroot() {
		return isroot;
	}

	/**
	 * @设置 isroot
	 * @param isroot
	 *            参数:是否是根节点
	 */
	public void setIsroot(Integer isroot) {
		this.isroot = isroot;
	}

	/**
	 * @返回 parent_id 处理parent_id:构造父节点的id.父节点必须在数据库中存在，并且不可随意修改，否则会乱码
	 */
	public Integer getParent_id() {
		return parent_id;
	}

	/**
	 * @输入 parent_id 处理parent_id:构造父节点的id.父节点必须在数据库中存在，并且不可随意修改，否则会乱码
	 */
	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}

	/**
	 * @返回 status 处理status:是否有效， 0 - 失效 ， 1 - 有效
	 */
	public Integer getStatus() {
		return status;
	}

	/**
	 * @输入 status 处理status: 是否有效， 0 - 失效 ， 1 - 有效
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * @返回 sort 处理sort: 排序ID
	 */
	public Integer getSort() {
		return sort;
	}

	/**
	 * @输入 sort 处理sort: 排序ID
	 */
	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * @返回 command
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * @设置 command
	 * @param command
	 *            参数:command的值
	 */
	public void setCommand(String command) {
		this.command = command;
	}

	/**
	 * @返回 isend
	 */
	public Integer getIsend() {
		return isend;
	}

	/**
	 * @设置 isend
	 * @param isend
	 *            参数:isend的值
	 */
	public void setIsend(Integer isend) {
		this.isend = isend;
	}

	/**
	 * @返回 menuico
	 */
	public String getMenuico() {
		return menuico;
	}

	/**
	 * @设置 menuico
	 * @param menuico
	 *            参数:menuico的值
	 */
	public void setMenuico(String menuico) {
		this.menuico = menuico;
	}

	/**
	 * @返回 buttonclass
	 */
	public String getButtonclass() {
		return buttonclass;
	}

	/**
	 * @设置 buttonclass
	 * @param buttonclass
	 *            参数:buttonclass的值
	 */
	public void setButtonclass(String buttonclass) {
		this.buttonclass = buttonclass;
	}

}
