/*
 * When a session ends, removes the logged-in user's row from the online-user table by user id,
 * then invalidates the session. It reads the same login_session_name attribute that
 * PermissionResources uses, so a session without a login is just invalidated.
 */
package com.pritator.framework.permissions.basic.servlet;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.Log;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.log4j.Logger;

/**
 * 描述:用户session监视器 						<br>
 * 注释:session销毁时删除用户在线表，强制下线
 *<br>
 */
public class SessionCounter implements HttpSessionListener
{
	private static final Logger logger = Logger.getLogger(SessionCounter.class);

	public SessionCounter()
	{
		super();
	}

	/**
	 * Creation needs no work; only destruction touches the online-user table.
	 */
	public void sessionCreated(HttpSessionEvent se)
	{
	}

	public void sessionDestroyed(HttpSessionEvent se)
	{
		HttpSession session = se.getSession(); 
		Object obj = session.getAttribute("login_session_name");
		if(obj != null)
		{
			LoginInfoBean loginBean = (LoginInfoBean)obj;
			UserOnlineVO online = new UserOnlineVO();
			// Only user_id is set on the VO, so the delete is keyed on this user alone.
			online.setUser_id(loginBean.getUser_id());
			try 
			{
				// Service errors are logged, so a failed delete never blocks session teardown.
				UserOnlineService.getInstance().deleteByVo(online, OtherParam.getInstance());
			} catch (ServiceException e) 
			{
				Log.error(logger, e, "删除在线用户失败");
			}
		}
		session.invalidate();
	}

}
