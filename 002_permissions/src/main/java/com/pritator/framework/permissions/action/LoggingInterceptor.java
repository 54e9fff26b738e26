/*
 * Checks that the session holds a login that is still online, and tracks the current and previous
 * request URLs. It rebuilds the request into a URL and a separate parameter string, stores both on
 * the form bean, and puts the bean in the request as "req_af". Then it checks the login bean and
 * looks up the user's online record by user id and client IP. A missing or incomplete login, a
 * missing online record or an expired one each set "req_error_msg" and return "session_timeout".
 * Only a non-expired online record lets the action run.
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineServiceLogic;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.PublicMethod;

import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;

/**
 * 登录拦截器
 */
public class LoggingInterceptor extends AbstractInterceptor {
	private static final long serialVersionUID = 1L;

	public void destroy() {
	}

	public void init() {
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String intercept(ActionInvocation invocation) throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpSession session = request.getSession();
		Object loginObj = session.getAttribute("login_session_name");

		/** 当前请求的Url */
		String uri = request.getRequestURI();
		// Keeps the URI up to and including ".do", e.g. "/app/list.do" becomes "/app/list.do?".
		StringBuffer url = new StringBuffer(uri.substring(0, uri.indexOf(".do") + 3));
		url.append("?");
		/** 请求参数 */
		StringBuffer params = new StringBuffer();
		Enumeration paramnames = request.getParameterNames();
		while (paramnames.hasMoreElements()) {
			String paramName = (String) paramnames.nextElement();
			String[] paramValues = request.getParameterValues(paramName);
			for (int i = 0; i < paramValues.length; i++) {
				// Values of names found in BASICAF_PROPERTY go into the URL query, and all others
				// go into params. Each value is UTF-8 URL-encoded and followed by "&", so a
				// non-empty string ends with "&", e.g. "x=1&y=a+b&".
				if (StaticBean.BASICAF_PROPERTY.indexOf(paramName) == -1) {
					params.append(paramName).append("=").append(URLEncoder.encode(paramValues[i], "UTF-8")).append("&");
				} else {
					url.append(paramName).append("=").append(URLEncoder.encode(paramValues[i], "UTF-8")).append("&");
				}
			}
		}

		BasicAction action = (BasicAction) invocation.getAction();
		BasicAF af = (BasicAF) action.getAf();
		af.setRequesturl(url.toString());
		af.setParams(params.toString());
		// Set before the login checks, so "req_af" is on the request whichever result follows.
		request.setAttribute("req_af", af);

		if (loginObj == null) {
			request.setAttribute("req_error_msg", "温馨提示：登录超时,请重新登录!!");
			System.out.println("dev demo测试！！！！！！！！！！！！=================================================================================================================================================================================================================================================================================------------------------=");
			return "session_timeout";
		}
		LoginInfoBean bean = (LoginInfoBean) loginObj;
		if (bean.getUser_id() == null || bean.getLogin_name() == null) {
			request.setAttribute("req_error_msg", "登录超时!登录信息为空!");
			return "session_timeout";
		}

		/** 是否需要存指点地址 */
		String noHistoryUrl = request.getParameter("af.nohistorurl");
		af.setNohistorurl(noHistoryUrl);
		// Unless af.nohistorurl is "true", the last stored request becomes history when its URL
		// differs from this one. Visiting A then B gives history A, and reloading B keeps history
		// A. The current URL, params and af.actionid are then stored, and the history is copied
		// back to the form bean.
		if (!"true".equals(noHistoryUrl)) {
			if (bean.getRequesturl() != null && !bean.getRequesturl().equals(af.getRequesturl())) {
				bean.setHistoryurl(bean.getRequesturl());
				bean.setHistoryparam(bean.getRequestparam());
				bean.setHistoryactionid(bean.getRequestactionid());
			}
			
			bean.setRequesturl(af.getRequesturl());
			bean.setRequestparam(af.getParams());
			bean.setRequestactionid(request.getParameter("af.actionid"));
			af.setHistoryurl(bean.getHistoryurl());
			af.setHistoryparams(bean.getHistoryparam());
		}
		
		UserOnlineVO online = new UserOnlineVO();
		online.setUser_id(bean.getUser_id());
		session.setAttribute("login_session_name", bean);
		/** 在线校验 */
		online.setLogin_ip(PublicMethod.getIpAddr(request));
			OtherParam otherParam = OtherParam.getInstance();
			try {
				UserOnlineServiceLogic userOnlineService = UserOnlineService.getInstance();
				// Online rows are looked up by user id and client IP; when there are none, the
				// request times out.
				PageBean<UserOnlineVO> pageBean = userOnlineService.queryForPageByVo(online, otherParam);
				if (pageBean.getDataSize() > 0) {
					// The system parameter's "no" value, as an Integer, marks a record as not
					// expired. Only the first returned row is examined.
					Integer no = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.NO.toString()));
					UserOnlineVO onlineVo = pageBean.getData().get(0);
					if (no.equals(onlineVo.getIsexpired())) {
						return invocation.invoke();
					} else {
						UserOnlineVO expiredOnline = new UserOnlineVO();
						expiredOnline.setUser_id(bean.getUser_id());
						// The delete template sets only the user id, so it matches the user's
						// online rows regardless of IP.
						userOnlineService.deleteByVo(expiredOnline, otherParam);
						request.setAttribute("req_error_msg", "登录超时!登录帐号已过期!");
						return "session_timeout";
					}
				} else {
					request.setAttribute("req_error_msg", "登录超时!无在线信息!IP:" + PublicMethod.getIpAddr(request) + " ID:" + bean.getUser_id());
					return "session_timeout";
				}

			} catch (ServiceException e) {
				// Service failures are rethrown as ActionException with the cause's message
				// appended.
				throw new ActionException("系统异常!" + e.getMessage());
			}
	}
}
