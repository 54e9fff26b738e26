/*
 * Carries one table column as a mutable JavaBean whose accessors store and return each field
 * unchanged. stid holds the stid of the SysTableVO the column belongs to.
 */
package com.pritator.framework.permissions.service.tablefield;

/**
 * One row of sys_table_field: a column of a table in sys_table.
 */
public class SysTableFieldVO {

	private Integer sfid;
	private Integer stid;
	private String name;
	private String code;
	/**
	 * len, javatype and type are boxed Integers, so an unset length reads as null rather than 0
	 * and must be checked before unboxing.
	 */
	private Integer len;
	private Integer javatype;
	private Integer type;

	public Integer getSfid() {
		return sfid;
	}

	public void setSfid(Integer sfid) {
		this.sfid = sfid;
	}

	public Integer getStid() {
		return stid;
	}

	public void setStid(Integer stid) {
		this.stid = stid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getLen() {
		return len;
	}

	public void setLen(Integer len) {
		this.len = len;
	}

	public Integer getJavatype() {
		return javatype;
	}

	public void setJavatype(Integer javatype) {
		this.javatype = javatype;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
