/*
 * Greater-than-or-equal condition rendered as "field >=?", its placeholder chosen by conventSql,
 * so Date.class yields a TO_DATE call.
 */
package com.pritator.framework.basic.bean.special.bean;

public class GtEquals extends AbstractQueryBean {

	public GtEquals(String property, String value, Class<?> clazz) {
		super(property, value,clazz);
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" >=");sql.append(super.conventSql());
		return sql.toString();
	}

}
