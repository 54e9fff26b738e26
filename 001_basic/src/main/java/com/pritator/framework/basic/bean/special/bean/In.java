/*
 * Multi-value membership condition: each fragment is "field = ?" for one value, and the values are
 * reported as OR-linked. It takes no class, so the placeholder is always a bare ? and never
 * TO_DATE.
 */
package com.pritator.framework.basic.bean.special.bean;

import com.pritator.framework.basic.bean.LinkType;

import java.util.List;

public class In extends AbstractMoreValuesQueryBean {

	public In(String property, String values) {
		super(property, values);
	}

	public In(String property, List<String> values) {
		super(property, values);
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" = ");
		sql.append("?");
		return sql.toString();
	}

	@Override
	public LinkType getValuesLinkType() {
		return LinkType.OR;
	}

}
