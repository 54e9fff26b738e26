/*
 * Between variant with both bounds inclusive: for field "age" it renders "age >=? AND age <=?",
 * keeping Between's bound parsing, AND link and two values per fragment.
 */
package com.pritator.framework.basic.bean.special.bean;

import java.util.List;

public class BetweenEquals extends Between {

	public BetweenEquals(String property, List<String> values,Class<?> clazz) {
		super(property, values,clazz);
	}

	public BetweenEquals(String property, String values,Class<?> clazz) {
		super(property, values,clazz);
	}

	@Override
	public String getValueSql() {
		String otherSql=super.conventSql();
		StringBuffer sql = new StringBuffer(field);
		sql.append(" >=");sql.append(otherSql);
		sql.append(" AND ");
		sql.append(field);
		sql.append(" <=");sql.append(otherSql);
		return sql.toString();
	}

}
