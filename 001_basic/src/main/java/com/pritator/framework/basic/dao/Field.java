/*
 * Describes one column of a database table as a plain data holder: its name, the Java type name it
 * maps to, its length and its comment text.
 */
package com.pritator.framework.basic.dao;

/**
 * 数据库表字段实体类
 */
public class Field {
	/** 字段名(小写) */
	private String name;
	/** 字段对应的Java类型名 */
	private String type;
	/** 字段长度 */
	private int len;
	/** 字段注释 */
	private String cn_name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getLen() {
		return len;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public String getCn_name() {
		return cn_name;
	}

	public void setCn_name(String cn_name) {
		this.cn_name = cn_name;
	}
}
