/*
 * Carries one login session as a mutable JavaBean, holding the user's id, name and login name next
 * to the session's ip, login time and session_id. Accessors store and return each field unchanged.
 */
package com.pritator.framework.permissions.service.useronline;

import java.util.Date;

/**
 * One row of sys_useronline: a login session; isexpired is PARAM_YESNO.
 */
public class UserOnlineVO {

	private Integer login_id;
	private Integer user_id;
	private String user_name;
	private String login_name;
	private String login_ip;
	/**
	 * setLogin_time stores the caller's Date reference without copying it, so changing that Date
	 * afterwards changes the recorded login time.
	 */
	private Date login_time;
	private String session_id;
	/**
	 * isexpired is a boxed Integer: an unset value reads as null and must not be unboxed without a
	 * check.
	 */
	private Integer isexpired;

	public Integer getLogin_id() {
		return login_id;
	}

	public void setLogin_id(Integer login_id) {
		this.login_id = login_id;
	}

	public Integer getUser_id() {
		return user_id;
	}

	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getLogin_name() {
		return login_name;
	}

	public void setLogin_name(String login_name) {
		this.login_name = login_name;
	}

	public String getLogin_ip() {
		return login_ip;
	}

	public void setLogin_ip(String login_ip) {
		this.login_ip = login_ip;
	}

	public Date getLogin_time() {
		return login_time;
	}

	public void setLogin_time(Date login_time) {
		this.login_time = login_time;
	}

	public String getSession_id() {
		return session_id;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public Integer getIsexpired() {
		return isexpired;
	}

	public void setIsexpired(Integer isexpired) {
		this.isexpired = isexpired;
	}

}
