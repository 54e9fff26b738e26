/*
 * HTML-escapes the request parameters before the action runs. Parameters named in the form bean's
 * not-check list are skipped. The invocation's parameters are then replaced by a set rebuilt from
 * the escaped map.
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;
import java.util.Map;

import org.apache.struts2.dispatcher.HttpParameters;

/**
 * 请求参数危险字符转义拦截器
 */
public class DangerousCharInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 2855237904069391902L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String intercept(ActionInvocation invocation) throws Exception {
		BasicAction action = (BasicAction) invocation.getAction();
		final BasicAF af = (BasicAF) action.getAf();
		final List<String> nochecked = af.getNotCheckField();
		final Map params = invocation.getInvocationContext().getParameters().toMap();
		Object value = null;
		// Keys are copied to an array first, so the puts below never run against a live key
		// iterator.
		for (Object key :  params.keySet().toArray()) {
			value = params.get(key);
			// Null values and excluded names are left untouched.
			if(value == null || (nochecked != null && nochecked.indexOf(key) != -1)){
				continue;
			}
			// Only String[] and String values are rewritten; values of any other type pass through
			// as they are.
			if(value.getClass().equals(String[].class)){
				String [] temp = (String[]) value;
				for (int i = 0; i < temp.length; i++) {
					temp[i] = getSafeChar(temp[i]);
				}
				params.put(key, temp);
			}else if(value.getClass().equals(String.class)){
				String  temp = (String) value;
				temp = getSafeChar(temp);
				params.put(key, temp);
			}
		}
		invocation.getInvocationContext().setParameters(HttpParameters.create(params).build());
		return invocation.invoke();
	}
	
	/**
	 * 字符安全处理
	 * @param str
	 * @return
	 */
	private String getSafeChar(Object str) {
		String temp = PublicMethod.objectToString(str);
		if (temp == null) {
			return "";
		}
		temp = temp.trim();
		// "&" has to be replaced first, or the "&" inside "&lt;" would become "&amp;lt;". For
		// example, " a<b " becomes "a&lt;b". A null input becomes "".
		temp = temp.replaceAll("&", "&amp;");
		temp = temp.replaceAll("<", "&lt;");
		temp = temp.replaceAll(">", "&gt;");
		temp = temp.replaceAll("\"", "&quot;");
		temp = temp.replaceAll("'", "&#039;");
		return temp;
	}
}
