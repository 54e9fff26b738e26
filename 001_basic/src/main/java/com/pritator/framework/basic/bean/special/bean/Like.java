/*
 * Contains-match condition: the fragment is "field LIKE ?" and the template "%v%" places the value
 * between wildcards, e.g. abc becomes %abc%. Several values are reported as OR-linked, and
 * LeftLike and RightLike change only the template.
 */
package com.pritator.framework.basic.bean.special.bean;

import com.pritator.framework.basic.bean.LinkType;

import java.util.List;

public class Like extends AbstractMoreValuesQueryBean {

	public Like(String property, String values) {
		super(property, values);
	}

	public Like(String property, List<String> values) {
		super(property, values);
	}

	@Override
	public String getValueTemplate() {
		StringBuffer value = new StringBuffer();
		value.append("%");
		value.append(VALUE_FORMAT_STR);
		value.append("%");
		return value.toString();
	}

	@Override
	public LinkType getValuesLinkType() {
		return LinkType.OR;
	}

	@Override
	public String getValueSql() {
		StringBuffer sql = new StringBuffer(field);
		sql.append(" LIKE ");
		sql.append("?");
		return sql.toString();
	}

}
