/*
 * Base for conditions that may carry several values (In, Like, Between); its constructors only
 * forward to AbstractQueryBean.
 */
package com.pritator.framework.basic.bean.special.bean;

import com.pritator.framework.basic.bean.LinkType;

import java.util.List;

/**
 * 拥有多选的值域 的模板类
 *
 */
public abstract class AbstractMoreValuesQueryBean extends AbstractQueryBean {

	public AbstractMoreValuesQueryBean(String property, List<String> values) {
		super(property, values);
	}

	public AbstractMoreValuesQueryBean(String property, List<String> values,
			Class<?> otherClass) {
		super(property, values, otherClass);
	}

	public AbstractMoreValuesQueryBean(String property, String values,
			Class<?> clazz) {
		super(property, values, clazz);
	}

	public AbstractMoreValuesQueryBean(String property, String values) {
		super(property, values);
	}

	/**
	 * Redeclared abstract so each subclass must state its own link type instead of inheriting OR.
	 */
	@Override
	public abstract LinkType getValuesLinkType();
	
}
