package com.pritator.framework.basic.action;

import com.pritator.framework.basic.bean.LoginBean;
import com.pritator.framework.basic.bean.OtherParam;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.directwebremoting.WebContext;
import org.directwebremoting.WebContextFactory;
import org.directwebremoting.proxy.dwr.Util;

/**
 * Ajax 调用基类
 */
public class BasicAjax {

	/**
	 * 获取登陆用户等信息
	 * @return 登陆信息
	 */
	protected LoginBean getLoginInfo(){
		
		// This uses the same session key as BasicAction, so DWR calls and actions see the same
		// login. It is null when nobody is logged in.
		return (LoginBean)this.getSession().getAttribute(BasicAction.LOGIN_SESSION_NAME);
		
	}
	
	/**
	 * 移除登陆用户等信息
	 */
	protected void removeLoginInfo(){
		
		this.getSession().removeAttribute(BasicAction.LOGIN_SESSION_NAME);
		
	}
	
	
	/**
	 * @return the session
	 */
	public HttpSession getSession() {
		
		// This works only inside a DWR call; outside one WebContextFactory.get() returns null.
		return WebContextFactory.get().getSession();
	}
	
	/**
	 * 获取request
	 * @return request
	 */
	public HttpServletRequest getRequest(){
		return WebContextFactory.get().getHttpServletRequest();
	}
	
	/**
	 * 设置session值
	 * 
	 * @param key
	 * @param obj
	 */
	protected void setSessionValue(String key,Object obj){
		getSession().setAttribute(key, obj);
	}
	
	
	/**
	 * 获取session中的值
	 * @param key
	 * @return session key 的 值
	 */
	protected Object getSessionValue(String key){
		return getSession().getAttribute(key);
	}
	
	/**
	 * 系统运行绝对路径
	 * @return 绝对路径
	 */
	protected String getRealPath(){
		// Unlike BasicAction.getRealPath, the result is not forced to end with a separator.
		return getSession().getServletContext().getRealPath("/");
	}
	
	/**
	 * 返回Service处理的其他参数
	 * @return OtherParam
	 */
	protected OtherParam getOtherParam(){
		// Only login info is passed here; no special fields are set, unlike
		// BasicAction.getOtherParam.
		return OtherParam.getInstance(this.getLoginInfo());
	}
	
	/**
	 * 获取虚拟路径
	 * @return 协议、主机、端口和上下文路径
	 */
	protected String getContentPath(){
		StringBuffer content=new StringBuffer();
		HttpServletRequest request = this.getRequest();
		content.append(request.getScheme());
		content.append("://");
		content.append(request.getServerName());
		content.append(":");
		content.append(request.getServerPort());
		content.append(request.getContextPath());
		return content.toString();
	}
	
	/**
	 * 设置当前页面所有会话中 ID 为 elementId 的页面元素的值为 message
	 * @param elementId
	 * @param message
	 * @param isHtml 传给 Util.setValue 的第三个参数
	 */
	protected void setClientMessage(String elementId,String message,boolean isHtml){
		WebContext wctx=WebContextFactory.get();
		// This targets every script session on the current page, so all open copies of the page
		// get the value, not only the caller.
		Util utilAll = new Util(wctx.getScriptSessionsByPage(wctx.getCurrentPage()));
		utilAll.setValue(elementId, message,isHtml);
	}
}
