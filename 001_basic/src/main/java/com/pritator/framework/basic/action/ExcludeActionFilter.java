/*
 * Struts2 method-filter interceptor that does no work of its own. MethodFilterInterceptor calls
 * doIntercept only for action methods that pass the configured includeMethods and excludeMethods,
 * and this just continues the chain.
 */
package com.pritator.framework.basic.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.MethodFilterInterceptor;

/**
 *	Struts2 方法过滤拦截器，通过 includeMethods / excludeMethods 指定方法，
 *	<br>本身不做额外处理，直接执行 Action
 */
	public class ExcludeActionFilter extends MethodFilterInterceptor {

		private static final long serialVersionUID = -4523458804650134486L;
		/*
		 * @see com.opensymphony.xwork2.interceptor.MethodFilterInterceptor#doIntercept(com.opensymphony.xwork2.ActionInvocation)
		 */
		@Override
		protected String doIntercept(ActionInvocation invocation) throws Exception {
			
			return invocation.invoke();
		}


		
	}
