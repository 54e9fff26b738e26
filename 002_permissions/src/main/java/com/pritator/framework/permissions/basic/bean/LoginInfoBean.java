/*
 * Session-held record of one login: the user's ids and names, login address and time, roles, data
 * resources, and two sets of URL, parameter and action id strings. Unlike the form beans, ids and
 * types are Integers and login_time is a Date. Every accessor stores or returns its value with no
 * conversion or checks.
 */
package com.pritator.framework.permissions.basic.bean;

import com.pritator.framework.basic.bean.LoginBean;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;

import java.util.Date;
import java.util.List;

/**
 * The logged-in user, kept in the session under login_session_name.
 */
public class LoginInfoBean extends LoginBean {

	private Integer user_id;
	private String login_name;
	private String name;
	private Integer user_type;
	private String login_ip;
	/**
	 * login_time holds the Date object passed in, so later changes to that object show here.
	 */
	private Date login_time;
	private String session_id;
	/**
	 * setRole keeps the caller's list and getRole hands the same list back, so changes made
	 * through either reference show in this bean.
	 */
	private List<SysRoleInfoVO> role;
	/**
	 * userDataResource is stored by reference like role; this class never builds or refreshes it.
	 */
	private UserDataResourceBean userDataResource;
	/**
	 * requesturl, requestparam and requestactionid form one group; historyurl, historyparam and
	 * historyactionid below form a second, and each field is set on its own.
	 */
	private String requesturl;
	private String requestparam;
	private String requestactionid;
	private String historyurl;
	private String historyparam;
	private String historyactionid;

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

	public Integer getUser_type() {
		return user_type;
	}

	public void setUser_type(Integer user_type) {
		this.user_type = user_type;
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

	public List<SysRoleInfoVO> getRole() {
		return role;
	}

	public void setRole(List<SysRoleInfoVO> role) {
		this.role = role;
	}

	public UserDataResourceBean getUserDataResource() {
		return userDataResource;
	}

	public void setUserDataResource(UserDataResourceBean userDataResource) {
		this.userDataResource = userDataResource;
	}

	public String getRequesturl() {
		return requesturl;
	}

	public void setRequesturl(String requesturl) {
		this.requesturl = requesturl;
	}

	public String getRequestparam() {
		return requestparam;
	}

	public void setRequestparam(String requestparam) {
		this.requestparam = requestparam;
	}

	public String getRequestactionid() {
		return requestactionid;
	}

	public void setRequestactionid(String requestactionid) {
		this.requestactionid = requestactionid;
	}

	public String getHistoryurl() {
		return historyurl;
	}

	public void setHistoryurl(String historyurl) {
		this.historyurl = historyurl;
	}

	public String getHistoryparam() {
		return historyparam;
	}

	public void setHistoryparam(String historyparam) {
		this.historyparam = historyparam;
	}

	public String getHistoryactionid() {
		return historyactionid;
	}

	public void setHistoryactionid(String historyactionid) {
		this.historyactionid = historyactionid;
	}

}
