/*
 * One link record: table stid refers to table fo_stid through that table's field fo_sfid. All
 * three are Integer ids with plain getters and setters.
 */
package com.pritator.framework.permissions.service.tableforeign;

/**
 * 基础表参照表，VO类
 */
public class SysTableForeignVO {

	/**表主键值*/
	private Integer stid;
	/**参照表主键值*/
	private Integer fo_stid;
	/**参照表字段主键值*/
	private Integer fo_sfid;
	public Integer getStid() {
		return stid;
	}
	public void setStid(Integer stid) {
		this.stid = stid;
	}
	public Integer getFo_stid() {
		return fo_stid;
	}
	public void setFo_stid(Integer fo_stid) {
		this.fo_stid = fo_stid;
	}
	public Integer getFo_sfid() {
		return fo_sfid;
	}
	public void setFo_sfid(Integer fo_sfid) {
		this.fo_sfid = fo_sfid;
	}
	
	
}
