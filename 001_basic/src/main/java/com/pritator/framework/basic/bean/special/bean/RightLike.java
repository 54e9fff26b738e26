/*
 * Like variant whose template is "v%", so the wildcard follows the value and the pattern matches
 * text starting with it, e.g. abc%.
 */
package com.pritator.framework.basic.bean.special.bean;

import java.util.List;

public class RightLike extends Like {

	public RightLike(String property, String values) {
		super(property, values);
	}

	public RightLike(String property, List<String> values) {
		super(property, values);
	}

	@Override
	public String getValueTemplate() {
		StringBuffer value = new StringBuffer();
		value.append(VALUE_FORMAT_STR);
		value.append("%");
		return value.toString();
	}

}
