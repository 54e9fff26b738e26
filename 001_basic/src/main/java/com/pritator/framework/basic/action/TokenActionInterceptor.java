/*
 * Interceptor that guards against a form being submitted twice. On every request it issues a new
 * token derived from the session id, stores it in the session and exposes it as the req_token
 * request attribute. When the session already holds a token and the req_token parameter differs,
 * it returns the "token" result instead of running the action.
 */
package com.pritator.framework.basic.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.pritator.framework.unitl.PublicMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * 防重复提交令牌拦截器，需要在Struts的XML中配置
 * <br>页面需要提交 req_token 参数，与session中的令牌不一致时返回 "token"
 */
public class TokenActionInterceptor extends  AbstractInterceptor {

	private static final long serialVersionUID = -8923266466198702533L;

	public void destroy() { }  

	public void init() {}

	public static final String SESSION_TOKEN ="session_token";
	public static final String REQ_TOKEN ="req_token";
	public String intercept(ActionInvocation invocation) throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpSession session = request.getSession();
		// Created before the check, so both branches rotate the session token and a reused form
		// value cannot match again.
		String token=PublicMethod.getRandomToken(request.getSession().getId());
		String sessionToken = (String)session.getAttribute(SESSION_TOKEN);
		String reqToken = request.getParameter(REQ_TOKEN);
		// With no token in the session, as on the first request, the action always runs. A missing
		// req_token parameter counts as a mismatch once a session token exists.
		if(sessionToken!=null&&!sessionToken.equals(reqToken)){
			session.setAttribute(SESSION_TOKEN, token);
			request.setAttribute(REQ_TOKEN, token);
			return "token";
		}else{
			session.setAttribute(SESSION_TOKEN, token);
			request.setAttribute(REQ_TOKEN, token);
			return invocation.invoke();
		}
		
	} 

}
