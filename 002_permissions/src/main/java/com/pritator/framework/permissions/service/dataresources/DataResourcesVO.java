/*
 * Holds a data resource definition and, reused as a result item, one row of the table that
 * resource describes. DataResourcesService splices the column-name fields into SQL. On input,
 * datavalue and data_name are search criteria; on output they hold the row's value and its display
 * name.
 */
package com.pritator.framework.permissions.service.dataresources;

/**
 * 数据资源VO
 */
public class DataResourcesVO {
	private Long data_id;
	private String data_name;
	private String table_name;
	/**
	 * One or more comma-separated name columns, whose values are concatenated into display names.
	 */
	private String name_field;
	/**
	 * Column matched by the value search and by grants, and by prefix when the resource is a tree.
	 */
	private String value_field;
	/**
	 * Key used to find the resource, and for a related resource the column filtered in the
	 * dependent query.
	 */
	private String request_name;
	private String request_chname;
	private String datavalue;
	/**
	 * Raw SQL appended after the generated WHERE conditions.
	 */
	private String sqlstring;
	private String linkkeyword;
	private Integer data_type;
	private Integer value_type;
	/**
	 * Key column matched against granted table_data_id values; on result items it holds the row's
	 * key value instead.
	 */
	private String id_field;
	/**
	 * Non-empty marks a tree resource whose values encode ancestry as prefixes.
	 */
	private String parent_field;
	private String root_value;
	/**
	 * Width of one segment of a tree value, used to cut the value into ancestor prefixes.
	 */
	private Integer value_len;
	/**
	 * Id of another resource whose grants bound which rows of this resource are listed.
	 */
	private Long relation_data_id;

	public Integer getValue_len() {
		return value_len;
	}

	public Long getRelation_data_id() {
		return relation_data_id;
	}

	public void setRelation_data_id(Long relation_data_id) {
		this.relation_data_id = relation_data_id;
	}

	public void setValue_len(Integer value_len) {
		this.value_len = value_len;
	}

	public String getParent_field() {
		return parent_field;
	}

	public void setParent_field(String parent_field) {
		this.parent_field = parent_field;
	}

	public String getRoot_value() {
		return root_value;
	}

	public void setRoot_value(String root_value) {
		this.root_value = root_value;
	}

	public String getId_field() {
		return id_field;
	}

	public void setId_field(String id_field) {
		this.id_field = id_field;
	}

	public Long getData_id() {
		return data_id;
	}

	public void setData_id(Long data_id) {
		this.data_id = data_id;
	}

	public String getData_name() {
		return data_name;
	}

	public void setData_name(String data_name) {
		this.data_name = data_name;
	}

	public String getTable_name() {
		return table_name;
	}

	public void setTable_name(String table_name) {
		this.table_name = table_name;
	}

	public String getName_field() {
		return name_field;
	}

	public void setName_field(String name_field) {
		this.name_field = name_field;
	}

	public String getValue_field() {
		return value_field;
	}

	public void setValue_field(String value_field) {
		this.value_field = value_field;
	}

	public String getRequest_name() {
		return request_name;
	}

	public void setRequest_name(String request_name) {
		this.request_name = request_name;
	}

	public String getDatavalue() {
		return datavalue;
	}

	public void setDatavalue(String datavalue) {
		this.datavalue = datavalue;
	}

	public String getSqlstring() {
		return sqlstring;
	}

	public void setSqlstring(String sqlstring) {
		this.sqlstring = sqlstring;
	}

	public String getLinkkeyword() {
		return linkkeyword;
	}

	public void setLinkkeyword(String linkkeyword) {
		this.linkkeyword = linkkeyword;
	}

	public Integer getData_type() {
		return data_type;
	}

	public void setData_type(Integer data_type) {
		this.data_type = data_type;
	}

	public Integer getValue_type() {
		return value_type;
	}

	public void setValue_type(Integer value_type) {
		this.value_type = value_type;
	}

	public String getRequest_chname() {
		return request_chname;
	}

	public void setRequest_chname(String request_chname) {
		this.request_chname = request_chname;
	}
}
