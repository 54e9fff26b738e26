/*
 * Carries one described table as a mutable JavaBean; its accessors store and return each field
 * unchanged. SysTableFieldVO rows hold the same stid to name the table they belong to.
 */
package com.pritator.framework.permissions.service.table;

/**
 * One row of sys_table: a table described for foreign-key lookups.
 */
public class SysTableVO {

	private Integer stid;
	private String name;
	private String name_fields;
	/**
	 * vo_class is held only as a String. Nothing here loads or checks the class it names, so a
	 * wrong name fails only where a caller uses it.
	 */
	private String vo_class;
	private Integer pr_sfid;
	private Integer type;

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

	public String getName_fields() {
		return name_fields;
	}

	public void setName_fields(String name_fields) {
		this.name_fields = name_fields;
	}

	public String getVo_class() {
		return vo_class;
	}

	public void setVo_class(String vo_class) {
		this.vo_class = vo_class;
	}

	public Integer getPr_sfid() {
		return pr_sfid;
	}

	public void setPr_sfid(Integer pr_sfid) {
		this.pr_sfid = pr_sfid;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
