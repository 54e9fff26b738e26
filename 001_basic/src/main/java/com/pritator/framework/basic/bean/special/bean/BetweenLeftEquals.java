/*
 * Between variant that includes only the lower bound: for field "age" it renders "age >=? AND age
 * <?". Bound parsing, link type and value count are inherited from Between.
 */
package com.pritator.framework.basic.bean.special.bean;

import java.util.List;

public class BetweenLeftEquals extends Between {

	public BetweenLeftEquals(String property, List<String> values,Class<?> clazz) {
		super(property, values,clazz);
	}

	public BetweenLeftEquals(String property, String values,Class<?> clazz) {
		super(property, values,clazz);
	}

	@Override
	public String getValueSql() {
		String otherSql=super.conventSql();
		StringBuffer sql = new StringBuffer(field);
		sql.append(" >=");sql.append(otherSql);
		sql.append(" AND ");
		sql.append(field);
		sql.append(" <");sql.append(otherSql);
		return sql.toString();
	}

}
