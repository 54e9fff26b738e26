/*
 * Plain bean for one row of a user's data grant, with twenty-two wrapper or String fields and a
 * getter and setter for each that store and return the value unchanged. Because every number is an
 * Integer or Long, any field can be null. There is no equals or hashCode, so two instances with
 * identical values still compare unequal with equals.
 */
package com.pritator.framework.permissions.service.datauserview;

/**
 * One row of view_datauser: a data resource granted to a user.
 * data_name and datavalue are filled from the business table for a granted table row.
 */
public class DataUserViewVO {

	/**
	 * user_id is an Integer, while table_data_id, data_id and relation_data_id are Longs, so
	 * callers must pass the matching wrapper type.
	 */
	private Integer user_id;
	private String login_name;
	private Long table_data_id;
	/**
	 * isread and iswrite are Integers, not booleans, and this class gives no meaning to their
	 * values.
	 */
	private Integer isread;
	private Integer iswrite;
	private Long data_id;
	/**
	 * data_name and datavalue start as null and change only through their setters.
	 */
	private String data_name;
	/**
	 * table_name, name_field, value_field, id_field and parent_field are plain Strings whose
	 * contents are never checked.
	 */
	private String table_name;
	private String name_field;
	private String value_field;
	private String request_name;
	private String request_chname;
	private String datavalue;
	/**
	 * sqlstring is held as given; nothing here escapes or parses it.
	 */
	private String sqlstring;
	private String linkkeyword;
	/**
	 * data_type and value_type are Integers whose codes this class never checks.
	 */
	private Integer data_type;
	private Integer value_type;
	private String id_field;
	private String parent_field;
	private String root_value;
	/**
	 * value_len is an Integer and may be null; no range is enforced.
	 */
	private Integer value_len;
	/**
	 * relation_data_id is a Long independent of data_id; setting one leaves the other unchanged.
	 */
	private Long relation_data_id;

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

	public String getRequest_chname() {
		return request_chname;
	}

	public void setRequest_chname(String request_chname) {
		this.request_chname = request_chname;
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

	public String getId_field() {
		return id_field;
	}

	public void setId_field(String id_field) {
		this.id_field = id_field;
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

	public Integer getValue_len() {
		return value_len;
	}

	public void setValue_len(Integer value_len) {
		this.value_len = value_len;
	}

	public Long getRelation_data_id() {
		return relation_data_id;
	}

	public void setRelation_data_id(Long relation_data_id) {
		this.relation_data_id = relation_data_id;
	}

}
