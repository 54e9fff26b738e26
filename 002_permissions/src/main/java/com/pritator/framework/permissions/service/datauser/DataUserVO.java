/*
 * Bean for one row linking a user to a data resource, optionally to one table row, with read and
 * write flags. Every field is a wrapper type, so an unset column reads as null rather than zero.
 */
package com.pritator.framework.permissions.service.datauser;

/**
 * 用户可见数据资源关联表
 */
public class DataUserVO {
	//用户id
	private Integer user_id;
	//数据资源id
	private Long data_id;
	//表id字段或 字段值
	private Long table_data_id;
	//是否只读
	private Integer isread;
	//是否可写
	private Integer iswrite;
	
	public Integer getUser_id() {
		return user_id;
	}
	public void setUser_id(Integer user_id) {
		this.user_id = user_id;
	}
	public Long getData_id() {
		return data_id;
	}
	public void setData_id(Long data_id) {
		this.data_id = data_id;
	}
	public Long getTable_data_id() {
		return table_data_id;
	}
	public void setTable_data_id(Long table_data_id) {
		this.table_data_id = table_data_id;
	}
	public Integer getIsread() {
		return isread;
	}
	public void setIsread(Integer isread) {
		this.isread = isread;
	}
	public Integer getIswrite() {
		return iswrite;
	}
	public void setIswrite(Integer iswrite) {
		this.iswrite = iswrite;
	}
}
