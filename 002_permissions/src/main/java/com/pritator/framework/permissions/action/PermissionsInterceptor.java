/*
 * Authorizes a request against the user's permission rows. It builds the command path from the
 * servlet path and path info and fetches the rows for that user and command. It then requires
 * af.actionid to equal one row's resource id. On a match, it records the resource id on the
 * session login bean and copies that row's pageid to the form bean. Each denial sets "per_err_msg"
 * and returns "permissions_error", but a failed query throws instead. A login bean has to be in
 * the session already, as the user id is read from it without a check.
 */
package com.pritator.framework.permissions.action;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * 权限验证拦截器
 */
public class PermissionsInterceptor extends AbstractInterceptor {
	private static final long serialVersionUID = -535775746472046838L;

	private static final Logger logger = Logger.getLogger(PermissionsInterceptor.class);

	private static final String PERMISSIONS_RETURN = "permissions_error";

	private static final String PERMISSIONS_ERROR_MSG = "per_err_msg";

	public PermissionsInterceptor() {
		super();
	}

	public String intercept(ActionInvocation invocation) throws Exception {
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpSession session = request.getSession();
		LoginInfoBean loginBean = (LoginInfoBean) session.getAttribute("login_session_name");

		SysPermissionsTempVO vo = new SysPermissionsTempVO();
		vo.setCommand(getCommandPath(request));
		if (PublicMethod.isEmptyStr(vo.getCommand())) {
			request.setAttribute(PERMISSIONS_ERROR_MSG, "请求URI为空!");
			return PERMISSIONS_RETURN;
		}
		vo.setUser_id(loginBean.getUser_id());

		PageBean<SysPermissionsTempVO> pageBean = null;
		try {
			pageBean = SysPermissionsTempService.getInstance().queryForPageByVo(vo, OtherParam.getInstance());
		} catch (ServiceException e) {
			Log.error(logger, e, "权限查询失败!");
			throw new Exception("权限验证错误,请联系管理员");
		}
		if (pageBean.getDataSize() < 1) {
			request.setAttribute(PERMISSIONS_ERROR_MSG, "无权限进行此操作!command="+vo.getCommand());
			return PERMISSIONS_RETURN;
		}

		// A null result rejects the request before any row is matched.
		Integer actionid = PublicMethod.stringToInteger(request.getParameter("af.actionid"), null);
		if (actionid == null) {
			request.setAttribute(PERMISSIONS_ERROR_MSG, "af.actionid为空!");
			return PERMISSIONS_RETURN;
		}

		// The first row whose resource id equals af.actionid replaces vo. When none matches, vo
		// stays the query template, whose resource id is never set here, and the null check below
		// catches that.
		for (SysPermissionsTempVO tempvo : pageBean.getData()) {
			if (tempvo.getResources_id().equals(actionid)) {
				vo = tempvo;
				break;
			}
		}

		if (vo.getResources_id() == null) {
			request.setAttribute(PERMISSIONS_ERROR_MSG, "权限错误:command=" + vo.getCommand() + "与提交的af.actionid=" + actionid + "不对应!");
			return PERMISSIONS_RETURN;
		}

		loginBean.setRequestactionid(vo.getResources_id().toString());
		BasicAction action = (BasicAction) invocation.getAction();
		BasicAF af = (BasicAF) action.getAf();

		// A pageid of 0 is rejected the same way as a missing one.
		if (vo.getPageid() == null || vo.getPageid() == 0) {
			request.setAttribute(PERMISSIONS_ERROR_MSG, "资源" + vo.getResources_id() + "的pageid为空");
			return PERMISSIONS_RETURN;
		}
		af.setPageid(vo.getPageid().toString());

		return invocation.invoke();

	}

	/**
	 * 取得应用内的请求路径(已解码,不含路径参数)
	 * 
	 * @param request
	 * @return
	 */
	private String getCommandPath(HttpServletRequest request) {
		String servletPath = request.getServletPath();
		String pathInfo = request.getPathInfo();
		// For example, servlet path "/user/list.do" with no path info gives "/user/list.do", and
		// "/svc" with path info "/a/b" gives "/svc/a/b".
		StringBuffer path = new StringBuffer(servletPath == null ? "" : servletPath);
		if (pathInfo != null) {
			path.append(pathInfo);
		}
		return path.toString();
	}
}
