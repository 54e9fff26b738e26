/*
 * Row shape for view_table_foreign, as named in TableForeignViewSqlHelper. Each row flattens one
 * reference into three groups: the referring table, the referenced table, and the referenced
 * table's key field, each with its id, name, code and type columns. The VO's own note says it has
 * no table of its own, and every member is a plain getter and setter pair.
 */
package com.pritator.framework.permissions.service.tableforeignview;

/**
 * 查询左关联外键，VO类，无对应表
 */
public class TableForeignViewVO {
	
	/**表ID*/
	private Integer stid;
	/**表名*/
	private String name;
	/**表代码*/
	private String name_fields;
	/**表对应VO*/
	private String vo_class;
	/**表类型*/
	private Integer type;
	
	/**参照表ID*/
	private Integer fo_stid;
	/**参照表名*/
	private String fo_name;
	/**参照表代码*/
	private String fo_name_fields;
	/**参照表VO*/
	private String fo_vo_class;
	/**参照表类型*/
	private Integer fo_type;
	
	/**参照表主键ID*/
	private Integer fo_sfid;
	/**参照表主键名*/
	private String fo_fname;
	/**参照表主键代码*/
	private String fo_fcode;
	/**参照表主键编码*/
	private String fo_flen;
	/**参照表主键字段类型，对应Java七种基本类型，参见StaticBean.JAVA_TYPE*/
	private Integer fo_fjavatype;
	/**参照表主键值类型，普通字段/主键，参见StaticBean.TABLE_FIELD_TYPE*/
	private Integer fo_ftype;
	
	/**
	 * stid, name, name_fields, vo_class and type describe the referring table, the same columns
	 * that the fo_ group repeats for the referenced table.
	 */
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
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	/**
	 * The fo_stid group describes the referenced table, and fo_stid matches
	 * SysTableForeignVO.fo_stid.
	 */
	public Integer getFo_stid() {
		return fo_stid;
	}
	public void setFo_stid(Integer fo_stid) {
		this.fo_stid = fo_stid;
	}
	public String getFo_name() {
		return fo_name;
	}
	public void setFo_name(String fo_name) {
		this.fo_name = fo_name;
	}
	public String getFo_name_fields() {
		return fo_name_fields;
	}
	public void setFo_name_fields(String fo_name_fields) {
		this.fo_name_fields = fo_name_fields;
	}
	public String getFo_vo_class() {
		return fo_vo_class;
	}
	public void setFo_vo_class(String fo_vo_class) {
		this.fo_vo_class = fo_vo_class;
	}
	public Integer getFo_type() {
		return fo_type;
	}
	public void setFo_type(Integer fo_type) {
		this.fo_type = fo_type;
	}
	/**
	 * fo_sfid through fo_ftype describe the referenced table's key field, and fo_sfid matches
	 * SysTableForeignVO.fo_sfid.
	 */
	public Integer getFo_sfid() {
		return fo_sfid;
	}
	public void setFo_sfid(Integer fo_sfid) {
		this.fo_sfid = fo_sfid;
	}
	public String getFo_fname() {
		return fo_fname;
	}
	public void setFo_fname(String fo_fname) {
		this.fo_fname = fo_fname;
	}
	public String getFo_fcode() {
		return fo_fcode;
	}
	public void setFo_fcode(String fo_fcode) {
		this.fo_fcode = fo_fcode;
	}
	public String getFo_flen() {
		return fo_flen;
	}
	public void setFo_flen(String fo_flen) {
		this.fo_flen = fo_flen;
	}
	/**
	 * fo_fjavatype holds a StaticBean.JAVA_TYPE code. fo_ftype holds a TABLE_FIELD_TYPE code, the
	 * same kind of pk or ordinary code that SysTableFieldService reads from system parameters.
	 */
	public Integer getFo_fjavatype() {
		return fo_fjavatype;
	}
	public void setFo_fjavatype(Integer fo_fjavatype) {
		this.fo_fjavatype = fo_fjavatype;
	}
	public Integer getFo_ftype() {
		return fo_ftype;
	}
	public void setFo_ftype(Integer fo_ftype) {
		this.fo_ftype = fo_ftype;
	}
	
}
