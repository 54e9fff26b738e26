/*
 * Holds one query condition: a field name, its values and an optional class that decides how the
 * placeholder is written. Subclasses supply the SQL fragment with ? placeholders and a value
 * template built around VALUE_FORMAT_STR. They may override the defaults of OR between values, AND
 * between fields and one value per fragment.
 */
package com.pritator.framework.basic.bean.special.bean;

import com.pritator.framework.basic.bean.LinkType;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractQueryBean{
 
	public static final String VALUE_FORMAT_STR="v";//匹配值表达式的占位字符

	/**
	 * 字段的条件名
	 */
	protected String field;
	/**
	 * 查询条件的值(可能多个值用,分开)
	 */
	protected List<String> values;
	/**
	 * 转化sql的类(如果条件中的值有固定的格式转化,如日期类型,那么可以将具体的格式化类设置为该属性值)
	 */
	protected Class<?> clazz;
	
	public AbstractQueryBean(String property, String value) {
		// When property is null or the value is empty, field and values stay null rather than
		// holding an empty list.
		if(property!=null && !PublicMethod.isEmptyStr(value)){
			this.field = property;
			List<String> list=new ArrayList<>();
			list.add(value);
			this.values = list;	
		}
	}
	
	public AbstractQueryBean(String property, List<String> values) {
			// Keeps the given list itself, so later changes to it show through getValues.
			this.field = property;
			this.values = values;	
	}
	
	public AbstractQueryBean(String property, String values,Class<?> clazz) {
		this(property, values);
		this.clazz=clazz;
	}
	
	public AbstractQueryBean(String property, List<String> values,Class<?> clazz) {
		this(property, values);
		this.clazz=clazz;
	}
	
	public List<String> getValues() {
		return values;
	}


	/**
	 * 获取条件值的表达式
	 */
	public abstract String getValueTemplate();


	public String getField() {
		return field;
	}


	/**
	 * 获取定义值的域的多个值得连接类型
	 */
	public LinkType getValuesLinkType(){
		return LinkType.OR;
	}


	/**
	 * 获取该对象的sql拼接样式表达式
	 * @see AbstractQueryBean#getValueSqlValueProportion()
	 */
	public abstract String getValueSql();


	/**
	 * 获取sql中值与字段名的比例 如:
	 * <p> column = ? and column > ?  value=2
	 * <p> column = ? value=1
	 */
	public int getValueSqlValueProportion(){
		return 1;
	}

	/**
	 * 多个字段之间的连接类型
	 */
	public LinkType getFieldLinkType(){
		return LinkType.AND;
	}
	
	/**
	 * 获取条件的sql中的条件字符
	 */
	public String conventSql(){
		// A Date class wraps the placeholder in TO_DATE so the string value is converted by the
		// database; any other class, or none, gives a bare ?.
		if(Date.class.equals(clazz)){
			return "TO_DATE(?,'yyyy-MM-dd_hh24:mi:ss')";//实现跟数据库一样的日期格式
		}else{
			return "?";
		}
	}
	
}
