/*
 * Like variant whose template is "%v", so the wildcard comes only before the value and the pattern
 * matches text ending with it, e.g. %abc.
 */
package com.pritator.framework.basic.bean.special.bean;

import java.util.List;

public class LeftLike extends Like {

	public LeftLike(String property, List<String> values) {
		super(property, values);
	}

	public LeftLike(String property, String values) {
		super(property, values);
	}

	@Override
	public String getValueTemplate() {
		StringBuffer value = new StringBuffer();
		value.append("%");
		value.append(VALUE_FORMAT_STR);
		return value.toString();
	}

}
