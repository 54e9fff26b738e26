/*
 * Adds a new CheckResultListener to every invocation and then continues the chain, so WAP requests
 * get result codes ending in "_wap".
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;

/**
 * 默认拦截器
 */
public class DefaultInterceptor extends AbstractInterceptor {
	private static final long serialVersionUID = 3443077560846585893L;

	public DefaultInterceptor() {
		super();
	}

	public String intercept(ActionInvocation invo) throws Exception {
		invo.addPreResultListener(new CheckResultListener());
		return invo.invoke();
	}
}
