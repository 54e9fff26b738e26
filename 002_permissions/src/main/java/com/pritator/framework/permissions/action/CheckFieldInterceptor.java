/*
 * Checks request parameters against per-type rules before the action runs. It records the
 * configured method name on the form bean, then reads the bean's map from check type to fields.
 * Each inner map goes from field name to display label, and each field is read from the request
 * parameter "af." plus its name. The four checkers each throw an Exception on the first failing
 * field, which stops the chain before invocation.invoke(). When the form bean supplies no map, the
 * action runs with no checks.
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.CheckFieldType;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 字段验证拦截器
 */
public class CheckFieldInterceptor extends AbstractInterceptor {

	private static final long serialVersionUID = 4086985793623815438L;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String intercept(ActionInvocation invocation) throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		BasicAction action = (BasicAction) invocation.getAction();
		BasicAF af = (BasicAF) action.getAf();
		ActionProxy proxy = invocation.getProxy();
		ActionConfig config = proxy.getConfig();
		af.setMethodname(config.getMethodName());
		Map<CheckFieldType, Map<String, String>> check = af.getCheckFields();
		if (check == null) {
			return invocation.invoke();
		}
		List<CheckFieldType> types = new ArrayList<CheckFieldType>(check.keySet());
		for (CheckFieldType type : types) {
			// Types are checked in the key order of the map, and the first failure of any type
			// ends the request, so at most one error is reported. Any type without a case here
			// passes through the switch with no effect.
			switch (type) {
			case NEED:
				checkNeed(check.get(type), request);
				break;
			case INTEGER:
				checkInteger(check.get(type), request);
				break;
			case LONG:
				checkLong(check.get(type), request);
				break;
			case FLOAT:
				checkFloat(check.get(type), request);
				break;
			}
		}
		return invocation.invoke();
	}

	/**
	 * 检查非空
	 * @param needs
	 * @param request
	 * @throws Exception
	 */
	private void checkNeed(Map<String, String> needs, HttpServletRequest request) throws Exception {
		// Keys are parameter names without the "af." prefix, and values are labels used only in
		// the error text. For example, key "age" with label "Age" and an empty af.age gives the
		// message "[Age] " followed by the string form of NEED.
		List<String> keys = new ArrayList<String>(needs.keySet());
		for (String key : keys) {
			if (PublicMethod.isEmptyStr(request.getParameter("af." + key))) {
				StringBuffer err = new StringBuffer();
				err.append("[");
				err.append(needs.get(key));
				err.append("] ");
				err.append(CheckFieldType.NEED.toString());
				throw new Exception(err.toString());
			}
		}
	}

	/**
	 * 检查整型字段
	 * @param needs
	 * @param request
	 * @throws Exception
	 */
	private void checkInteger(Map<String, String> needs, HttpServletRequest request) throws Exception {
		List<String> keys = new ArrayList<String>(needs.keySet());
		for (String key : keys) {
			// Any null from stringToInteger fails the field, whatever input produced it, so this
			// check works on the raw parameter text and does not depend on an earlier NEED check.
			Integer val = PublicMethod.stringToInteger(request.getParameter("af." + key));
			if (null == val) {
				StringBuffer err = new StringBuffer();
				err.append("[");
				err.append(needs.get(key));
				err.append("] ");
				err.append(CheckFieldType.INTEGER.toString());
				throw new Exception(err.toString());
			}
		}
	}

	/**
	 * 检查长整型
	 * 
	 * @param needs
	 * @param request
	 * @throws Exception
	 */
	private void checkLong(Map<String, String> needs, HttpServletRequest request) throws Exception {
		List<String> keys = new ArrayList<String>(needs.keySet());
		for (String key : keys) {
			// Same pattern as the integer check, with stringToLong deciding what passes.
			Long val = PublicMethod.stringToLong(request.getParameter("af." + key));
			if (val == null) {
				StringBuffer err = new StringBuffer();
				err.append("[");
				err.append(needs.get(key));
				err.append("] ");
				err.append(CheckFieldType.LONG.toString());
				throw new Exception(err.toString());
			}
		}
	}

	/**
	 * 检查浮点
	 * 
	 * @param needs
	 * @param request
	 * @throws Exception
	 */
	private void checkFloat(Map<String, String> needs, HttpServletRequest request) throws Exception {
		List<String> keys = new ArrayList<String>(needs.keySet());
		for (String key : keys) {
			// Same pattern again, with stringToFloat deciding what passes.
			Float val = PublicMethod.stringToFloat(request.getParameter("af." + key));
			if (val == null) {
				StringBuffer err = new StringBuffer();
				err.append("[");
				err.append(needs.get(key));
				err.append("] ");
				err.append(CheckFieldType.FLOAT.toString());
				throw new Exception(err.toString());
			}
		}
	}
}
