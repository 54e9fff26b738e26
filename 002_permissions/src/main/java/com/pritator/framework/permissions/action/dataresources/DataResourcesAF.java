/*
 * Holds the request values that describe one data-resource category: the table its rows come from,
 * the columns for display name, value, id and parent, the tree root and length, and how the value
 * is typed and passed on. DataResourcesAction reads this form through its af property and builds a
 * DataResourcesVO from it with PublicMethod.createBean for inserts, queries and updates. That
 * action also reads userid, currentpage and pagesize for paging. The form overrides the id-field
 * name, the check-field map and the list of fields excluded from character checking.
 */
package com.pritator.framework.permissions.action.dataresources;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DataResourcesAF extends BasicAF {
	
	// 数据资源类别id
	private String data_id;
	// 数据资源类别名字
	private String data_name;
	// 数据资源数据所在哪张表
	private String table_name;
	// 在取下拉列表的名称的字段
	private String name_field;
	// 数据的值
	private String value_field;
	// 传递的名称
	private String request_name;
	// 传递的名称页面显示 的是名字
	private String request_chname;
	//传递的值
	private String datavalue;
	//当没有begin end时，一取出来就查询
	private String sqlstring;
	//&name=value
	private String linkkeyword;
	//传递的数据数据的类型 1 2
	private String data_type;
	//传递的值的类型1是int型 2是string型
	private String value_type;
	
	//数据id字段
	private String id_field;
	//上下级id字段
	private String parent_field;
	//树的id
	private String root_value;
	//查询id字段的长度  当是rank2的时候也可以作为设置字段长度来使用 控制数据树的形状
	private String value_len;
	
	//相关联的数据id
	private String relation_data_id;
	
	/**
	 * Kept as text; doSelectDataResources converts it with PublicMethod.stringToInteger and passes
	 * the result to getDataResourcesByRequest as the user to list for.
	 */
	private String userid;
	
	/**
	 * Every property here is a String, even where the VO side is numeric: data_id becomes a Long
	 * in DataResourcesVO, as setVoPk in DataResourcesAction shows.
	 */
	public String getValue_len() {
		return value_len;
	}

	public void setValue_len(String value_len) {
		this.value_len = value_len;
	}

	public String getId_field() {
		return id_field;
	}

	public String getParent_field() {
		return parent_field;
	}
	
	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setParent_field(String parent_field) {
		this.parent_field = parent_field;
	}

	public String getRelation_data_id() {
		return relation_data_id;
	}

	public void setRelation_data_id(String relation_data_id) {
		this.relation_data_id = relation_data_id;
	}

	public String getRoot_value() {
		return root_value;
	}

	public void setRoot_value(String root_value) {
		this.root_value = root_value;
	}

	public void setId_field(String id_field) {
		this.id_field = id_field;
	}

	/**
	 * Returns data_id as this form's id field name, which matches the key that getVoPk and setVoPk
	 * in DataResourcesAction use.
	 */
	protected String getIDName() {
		return "data_id";
	}

	/**
	 * Returns null, so this form supplies no map of fields to check by CheckFieldType.
	 */
	@Override
	public Map<CheckFieldType, Map<String, String>> getCheckFields() {
		return null;
	}

	/**
	 * sqlstring is SQL text appended to the data query, so DangerousCharInterceptor leaves it as typed
	 */
	@Override
	public List<String> getNotCheckField() {
		// The entry carries the af. prefix because the action reaches this form through its af
		// property.
		return Arrays.asList("af.sqlstring");
	}
	
	public String getData_id() {
		return data_id;
	}

	public void setData_id(String data_id) {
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

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public String getValue_type() {
		return value_type;
	}

	public void setValue_type(String value_type) {
		this.value_type = value_type;
	}

	public String getRequest_chname() {
		return request_chname;
	}

	public void setRequest_chname(String request_chname) {
		this.request_chname = request_chname;
	}

}
