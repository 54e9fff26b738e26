/*
 * Carries one user account as a mutable JavaBean: every getter and setter stores or returns its
 * field unchanged, with no checks, hashing or defaults applied here. Numeric columns are boxed
 * Integers, so an unset status or max_child reads as null. Fields keep their column-style names,
 * so bean introspection sees properties such as login_name and user_code.
 */
package com.pritator.framework.permissions.service.user;

import java.util.Date;

/**
 * One row of sys_userinfo: a system user.
 * parent_id is the creating user (0 at the top); user_code is the parent's code followed by user_id.
 */
public class SysUserInfoVO {

	private Integer user_id;
	private String login_name;
	/**
	 * password and passkey are held exactly as set. Any hashing or comparison happens in the code
	 * that fills or reads this object.
	 */
	private String password;
	private String name;
	private Integer parent_id;
	/**
	 * Under the rule in the class comment, a parent whose user_code is 3 that creates user_id 15
	 * gives the child user_code 315. Nothing in this class builds or checks that value.
	 */
	private String user_code;
	private Integer user_type;
	private Integer status;
	/**
	 * max_child and sametimeonline are stored as given: this class enforces neither limit, and
	 * null means the column was unset.
	 */
	private Integer max_child;
	private Integer sametimeonline;
	private String ipaddr;
	private String passkey;
	private String passtips;
	private String email;
	private String phone;
	private String addr;
	private String description;
	private Date createtime;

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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}

	public String getUser_code() {
		return user_code;
	}

	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}

	public Integer getUser_type() {
		return user_type;
	}

	public void setUser_type(Integer user_type) {
		this.user_type = user_type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getMax_child() {
		return max_child;
	}

	public void setMax_child(Integer max_child) {
		this.max_child = max_child;
	}

	public Integer getSametimeonline() {
		return sametimeonline;
	}

	public void setSametimeonline(Integer sametimeonline) {
		this.sametimeonline = sametimeonline;
	}

	public String getIpaddr() {
		return ipaddr;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public String getPasskey() {
		return passkey;
	}

	public void setPasskey(String passkey) {
		this.passkey = passkey;
	}

	public String getPasstips() {
		return passtips;
	}

	public void setPasstips(String passtips) {
		this.passtips = passtips;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getCreatetime() {
		return createtime;
	}

	/**
	 * The setter keeps the caller's Date reference and the getter returns that same reference, so
	 * mutating that Date later changes this object too.
	 */
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

}
