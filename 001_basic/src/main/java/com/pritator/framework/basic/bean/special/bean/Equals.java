/*
 * Equality condition rendered as "field =?". The placeholder becomes a TO_DATE call only when the
 * bean is built with Date.class through the three-argument constructor.
 */
package com.pritator.framework.basic.bean.special.bean;

public class Equals extends AbstractQueryBean{

	public Equals(String property, String value) {
		super(property, value);
	}

	public Equals(String property, String value, Class<?> otherClass) {
		super(property, value, otherClass);
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" =");sql.append(conventSql());
		return sql.toString();
	}

}
