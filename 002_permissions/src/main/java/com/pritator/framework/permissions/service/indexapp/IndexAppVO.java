/*
 * Bean for one home-page app or shortcut entry. It holds the view and service implementation class
 * names, the permission resource the entry belongs to, a display name and a view size. The fields
 * are wrappers or strings, so any of them can be null, and they are only set and read through the
 * accessors.
 */
package com.pritator.framework.permissions.service.indexapp;

/**
 * 首页快捷及应用
 */
public class IndexAppVO {
	//主键id
	private Integer appid;
	//页面视图实现类
	private String viewimplclass;
	//服务实现类
	private String serviceimplclass;
	//权限资源Id
	private Integer resources_id;
	//模块的名称
	private String appname;
	//50或60的高度
	private Integer viewheight;
	//50或60的宽度
	private Integer viewwidth;
	
	/**
	 * appid is the column IndexAppSqlHelper names as the key.
	 */
	public Integer getAppid() {
		return appid;
	}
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
	
	public Integer getResources_id() {
		return resources_id;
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
	 * The setter sits apart from its getter but works on the same resources_id field.
	 */
	public void setResources_id(Integer resources_id) {
		this.resources_id = resources_id;
	}
	public String getAppname() {
		return appname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	
}
