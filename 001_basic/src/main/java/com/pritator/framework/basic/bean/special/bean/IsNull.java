/*
 * Null test with no placeholder: the fragment is "field IS NULL " and the value template is empty,
 * so the stored value does not appear in the condition.
 */
package com.pritator.framework.basic.bean.special.bean;

public class IsNull extends AbstractQueryBean {

	public IsNull(String property, String value) {
		super(property, value);
	}

	@Override
	public String getValueTemplate() {
		return "";
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" IS NULL ");
		return sql.toString();
	}

}
