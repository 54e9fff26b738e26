/*
 * Reuses IsNull's empty value template and only swaps the fragment to "field IS NOT NULL ".
 */
package com.pritator.framework.basic.bean.special.bean;

public class IsNotNull extends IsNull {

	public IsNotNull(String property, String value) {
		super(property, value);
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" IS NOT NULL ");
		return sql.toString();
	}

}
