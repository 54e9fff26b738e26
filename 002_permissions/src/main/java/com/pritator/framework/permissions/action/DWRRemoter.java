/*
 * Wraps DWR's default remoter so that each batch of remote calls runs only for a logged-in user
 * who holds the needed permissions. A missing login bean, or one without a login name, pushes a
 * timeout script to the caller's page. A denial pushes an error script with the message. In both
 * cases an empty Calls is executed, so DWR still sends a reply, but none of the requested methods
 * runs.
 */
package com.pritator.framework.permissions.action;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;

import java.lang.reflect.Method;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.directwebremoting.ScriptBuffer;
import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.extend.Calls;
import org.directwebremoting.extend.Replies;
import org.directwebremoting.impl.DefaultRemoter;
import org.directwebremoting.proxy.dwr.Util;

/**
 * 带登录及权限验证的DWR远程调用
 */
public class DWRRemoter extends DefaultRemoter {
	private static final Logger logger = Logger.getLogger(DWRRemoter.class);

	public Replies execute(Calls calls) {
		HttpSession session = WebContextFactory.get().getHttpServletRequest().getSession();
		Object loginObj = session.getAttribute("login_session_name");
		if (loginObj != null) {
			LoginInfoBean vo = (LoginInfoBean) loginObj;
			if (vo.getLogin_name() == null) {
				logOut();
				return super.execute(new Calls());
			}
			String msg = permission(vo, calls);
			if (msg == null) {
				return super.execute(calls);
			} else {
				permissionError(msg);
				return super.execute(new Calls());
			}

		} else {
			logOut();
			return super.execute(new Calls());
		}
	}

	/**
	 * 权限验证
	 * 
	 * @param loginBean
	 * @param calls
	 * @return
	 */
	private String permission(LoginInfoBean loginBean, Calls calls) {
		// A user whose type equals the admin value from system parameters skips every check below.
		if (loginBean.getUser_type().toString().equals(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()))) {
			return null;
		}
		OtherParam otherParam = OtherParam.getInstance();
		// Every call of a batch is checked.
		for (int i = 0; i < calls.getCallCount(); i++) {
			Method method = calls.getCall(i).getMethod();
			// The resource key is the declaring class's full name, a dot and the method name, e.g.
			// "pkg.Svc.save".
			StringBuffer methodName = new StringBuffer(method.getDeclaringClass().getName());
			methodName.append(".");
			methodName.append(method.getName());
			try {
				ResourceVO rvo = new ResourceVO();
				rvo.setMethod(methodName.toString());
				PageBean<ResourceVO> rBean = ResourceService.getInstance().queryForPageByVo(rvo, otherParam);
				// A method with no matching resource row is treated as unrestricted and skipped.
				if (rBean.getDataSize() < 1) {
					continue;
				}
				SysPermissionsTempVO vo = new SysPermissionsTempVO();
				vo.setUser_id(loginBean.getUser_id());
				vo.setMethod(methodName.toString());
				PageBean<SysPermissionsTempVO> pageBean = SysPermissionsTempService.getInstance().queryForPageByVo(vo, otherParam);
				// Exactly one permission row for this user and method is required, so zero or
				// several rows both deny. The first denied call rejects the whole batch.
				if (pageBean.getDataSize() != 1) {
					return "无权进行该操作!";
				}
			} catch (ServiceException e) {
				// A failed query denies the batch instead of letting it through.
				Log.error(logger, e, "执行权限查询失败");
				return "执行权限验证失败!请联系管理员";
			}
		}
		return null;
	}

	private void logOut() {
		WebContext wct = WebContextFactory.get();
		Util utilThis = new Util(wct.getScriptSession());
		// The script is queued on the caller's script session and calls a client-side
		// Action.loginTimeOut function.
		utilThis.addScript(new ScriptBuffer("Action.loginTimeOut()"));
	}

	/**
	 * 添加权限错误信息
	 * 
	 * @param msg
	 */
	private void permissionError(String msg) {
		/** 请求用户的会话 */
		WebContext wc = WebContextFactory.get();
		Util util = new Util(wc.getScriptSession());
		/** 脚本buffer */
		util.addScript(new ScriptBuffer().appendScript("Action.permissionError(").appendData(msg).appendScript(")"));
	}
}
