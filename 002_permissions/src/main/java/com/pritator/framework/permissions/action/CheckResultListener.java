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
		String contextType = request.getContentType();
		if ("text/vnd.wap.wml".equals(contextType) || "text/vnd.wap.wmlscript".equals(contextType)) {
			Log.debug(logger, "CheckResultListener action=", invo.getProxy().getActionName(), " result=", result);
			invo.setResultCode(invo.getResultCode() + "_wap");
		}
	}

}
