/*
 * Runs just before a result is rendered. When the request's Accept header names WML, it appends
 * "_wap" to the result code. An action returning "success" is then routed to a result named
 * "success_wap", which has to exist in the action's result configuration.
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.PreResultListener;
import com.pritator.framework.unitl.Log;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * WAP请求时在结果码后追加"_wap"
 */
public class CheckResultListener implements PreResultListener {
	private static final Logger logger = Logger.getLogger(CheckResultListener.class);

	public void beforeResult(ActionInvocation invo, String result) {
		HttpServletRequest request = ServletActionContext.getRequest();
		// A WAP browser names WML among the types it accepts (text/vnd.wap.wml, also the prefix of
		// text/vnd.wap.wmlscript).
		String accept = request.getHeader("Accept");
		if (accept != null && accept.indexOf("text/vnd.wap.wml") != -1) {
			Log.debug(logger, "CheckResultListener action=", invo.getProxy().getActionName(), " result=", result);
			// The suffix goes onto the invocation's current result code, not onto the result
			// argument, which is only logged.
			invo.setResultCode(invo.getResultCode() + "_wap");
		}
	}

}
