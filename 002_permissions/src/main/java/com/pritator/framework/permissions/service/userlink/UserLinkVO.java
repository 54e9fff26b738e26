/*
 * Holds one quick link row: its id, URL, name, owning user, the resources_id that UserLinkService
 * checks against the user's permission records, and a sort number. Each field is a plain nullable
 * value with a getter and setter.
 */
package com.pritator.framework.permissions.service.userlink;

/**
 * 快捷链接表
 */
public class UserLinkVO {
	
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

	
	
	public Integer getLinksort() {
		return linksort;
	}

	public void setLinksort(Integer linksort) {
		this.linksort = linksort;
	}

	public Integer getLinkid() {
		return linkid;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public Integer getResources_id() {
		return resources_id;
	}

	public void setLinkid(Integer linkid) {
		this.linkid = linkid;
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

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public void setResources_id(Integer resources_id) {
		this.resources_id = resources_id;
	}
	
	
}
