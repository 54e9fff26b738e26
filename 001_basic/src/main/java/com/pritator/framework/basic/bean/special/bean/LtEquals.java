/*
 * Less-than-or-equal condition rendered as "field <=?", its placeholder picked by conventSql from
 * the class given at construction.
 */
package com.pritator.framework.basic.bean.special.bean;

public class LtEquals extends AbstractQueryBean{

	public LtEquals(String property, String value, Class<?> otherClass) {
		super(property, value, otherClass);
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" <=");sql.append(super.conventSql());
		return sql.toString();
	}

}
