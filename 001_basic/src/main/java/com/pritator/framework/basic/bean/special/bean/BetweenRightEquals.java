/*
 * Between variant that includes only the upper bound: for "age" it renders "age >? AND age <=?".
 * Bound parsing, the AND link and two values per fragment come from Between.
 */
package com.pritator.framework.basic.bean.special.bean;

import java.util.List;

public class BetweenRightEquals extends Between {

	public BetweenRightEquals(String property, List<String> values,Class<?> clazz) {
		super(property, values,clazz);
	}

	public BetweenRightEquals(String property, String values,Class<?> clazz) {
		super(property, values,clazz);
	}

	@Override
	public String getValueSql() {
		String otherSql=super.conventSql();
		StringBuffer sql = new StringBuffer(field);
		sql.append(" >");sql.append(otherSql);
		sql.append(" AND ");
		sql.append(field);
		sql.append(" <=");sql.append(otherSql);
		return sql.toString();
	}

}
