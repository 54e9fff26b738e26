/*
 * Carries one user's portal app together with its display settings as a mutable JavaBean; each
 * accessor stores or returns its field unchanged. The generated SysIndexappVO checked in
 * CodeGenerationTest exposes the same appid, serviceimplclass and viewwidth accessors.
 */
package com.pritator.framework.permissions.service.userindexappview;

/**
 * One row of view_userindexapp: a user's portal app with its settings.
 */
public class UserIndexAppViewVO {

	private Integer user_id;
	private Integer appid;
	/**
	 * viewimplclass and serviceimplclass hold class names as Strings. Nothing here loads them, so
	 * a wrong name fails only where a caller instantiates it.
	 */
	private String viewimplclass;
	private String serviceimplclass;
	private Integer resources_id;
	private String appname;
	/**
	 * viewheight and viewwidth are boxed Integers. A null size must be handled before any
	 * arithmetic, which would otherwise throw NullPointerException on unboxing.
	 */
	private Integer viewheight;
	private Integer viewwidth;

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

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

	public void setResources_id(Integer resources_id) {
		this.resources_id = resources_id;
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

}
