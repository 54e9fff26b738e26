/*
 * Carries one system parameter as a mutable JavaBean whose getters and setters store and return
 * each field unchanged. DataPermissionTest defines data resources over sys_param with param_id as
 * the id field, value as the value field and outername as the name field. It narrows a resource to
 * one group with a filter on groupid, for example groupid='RESOURCE_TYPE'.
 */
package com.pritator.framework.permissions.service.sysparam;

/**
 * One row of sys_param: a coded value (value) with its name (outername) in a group.
 */
public class SysParamVO {

	private Integer param_id;
	private String groupid;
	private String innername;
	private String outername;
	/**
	 * value is a String even when it holds a number. In DataPermissionTest, granting the row whose
	 * param_id is 12 yields datavalue 2, and that 2 is what a saved resource's Integer
	 * resources_type receives.
	 */
	private String value;
	private Integer type;
	private Integer status;
	private Integer isdefault;
	private Integer sort;
	private String memo;

	public Integer getParam_id() {
		return param_id;
	}

	public void setParam_id(Integer param_id) {
		this.param_id = param_id;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getInnername() {
		return innername;
	}

	public void setInnername(String innername) {
		this.innername = innername;
	}

	public String getOutername() {
		return outername;
	}

	public void setOutername(String outername) {
		this.outername = outername;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(Integer isdefault) {
		this.isdefault = isdefault;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

}
