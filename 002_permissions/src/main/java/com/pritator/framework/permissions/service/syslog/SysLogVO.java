/*
 * Holds one operation-log record as written by SysLogService: who acted (user name and IP), what
 * was done (operation, target name and value, description), when, and its numeric type. log_type
 * stores the value taken from the log-type parameter group, not the type name. SysLogVoSqlHelper
 * maps the bean to the sys_log table with log_id as its key.
 */
package com.pritator.framework.permissions.service.syslog;

import java.util.Date;

/**
 * 日志
 */
public class SysLogVO {

	/**
	 * 操作的目标值
	 */
	private String targetvalue;

	public String getTargetvalue() {
		return targetvalue;
	}

	public void setTargetvalue(String targetvalue) {
		this.targetvalue = targetvalue;
	}

	/**
	 * 日志ID
	 */
	private Integer log_id;

	/**
	 * 日志时间
	 */
	private Date log_time;

	/**
	 * 操作用户
	 */
	private String user_name;

	/**
	 * 操作用户IP
	 */
	private String user_ip;

	/**
	 * 操作对象
	 */
	private String targetname;

	/**
	 * 操作
	 */
	private String operation;

	/**
	 * 日志类型（系统参数中日志操作类型的值）
	 */
	private Integer log_type;

	/**
	 * 日志描述
	 */
	private String log_data;

	public Integer getLog_id() {
		return log_id;
	}

	/**
	 * SysLogService never sets this, so new records reach insert with log_id null.
	 */
	public void setLog_id(Integer log_id) {
		this.log_id = log_id;
	}

	public Date getLog_time() {
		return log_time;
	}

	public void setLog_time(Date log_time) {
		this.log_time = log_time;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_ip() {
		return user_ip;
	}

	public void setUser_ip(String user_ip) {
		this.user_ip = user_ip;
	}

	public String getTargetname() {
		return targetname;
	}

	public void setTargetname(String targetname) {
		this.targetname = targetname;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public Integer getLog_type() {
		return log_type;
	}

	public void setLog_type(Integer log_type) {
		this.log_type = log_type;
	}

	public String getLog_data() {
		return log_data;
	}

	public void setLog_data(String log_data) {
		this.log_data = log_data;
	}

}
