/*
 * Inequality condition that also accepts nulls: for field "x" it renders "x IS NULL OR x != ?",
 * with conventSql choosing the placeholder.
 */
package com.pritator.framework.basic.bean.special.bean;

public class IsNotEquals extends AbstractQueryBean {

	public IsNotEquals(String property, String value, Class<?> otherClass) {
		super(property, value, otherClass);
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" IS NULL OR ");
		sql.append(field);sql.append(" != ");sql.append(super.conventSql());
		return sql.toString();
	}

}
