package com.pritator.framework.permissions.service.userindexapp;

/**
 * One row of sys_userindexapp: a portal app shown to a user.
 */
public class UserIndexAppVO {

	/**
	 * The column here is userid, while view_userindexapp names it user_id.
	 */
	private Integer userid;
	private Integer appid;

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getAppid() {
		return appid;
	}

	public void setAppid(Integer appid) {
		this.appid = appid;
	}

}
