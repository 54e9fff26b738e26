/*
 * Keeps one progress bean per HTTP session under a fixed attribute, so a long task and a polling
 * client share it. beginBarBean starts or renames a run. The polling getBarBean removes a finished
 * or failed bean after returning it once.
 */
package com.pritator.framework.basic.action;

import com.pritator.framework.basic.bean.BarBean;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 显示进度条，进度信息保存在session中
 * 
 */
public class ProcessBarAjax {

	private static final String BAR_SESSION = "process_bar_session";

	/**
	 * 取得session进度条，没有则新建
	 * 
	 * @param processName
	 *            进度名称
	 */
	public static BarBean getBarBean(HttpSession session, String processName) {
		// Creates and stores a bar named processName only when none exists; an existing bar is
		// returned as is, its name unchanged.
		Object storedBar = session.getAttribute(BAR_SESSION);
		if (storedBar == null) {
			BarBean bar = new BarBean();
			bar.setProcessName(processName);

			session.setAttribute(BAR_SESSION, bar);
			return bar;
		} else {
			return (BarBean) storedBar;
		}
	}

	/**
	 * 设置session进度条
	 * 
	 * @param processName
	 *            进度名称
	 */
	public boolean beginBarBean(HttpServletRequest request, String processName) {
		HttpSession session = request.getSession();
		Object storedBar = session.getAttribute(BAR_SESSION);
		BarBean bar = null;
		if (storedBar == null) {
			bar = new BarBean();
		} else {
			bar = (BarBean) storedBar;
			// A bar that is still running keeps its progress and only gets the new name; a
			// complete or failed one is replaced.
			if (bar.isComplete() || bar.isError()) {
				bar = new BarBean();
			}
		}
		bar.setProcessName(processName);

		session.setAttribute(BAR_SESSION, bar);
		return true;
	}

	public BarBean getBarBean(HttpServletRequest request) {
		HttpSession session = request.getSession();
		Object storedBar = session.getAttribute(BAR_SESSION);
		BarBean bar = null;
		if (storedBar != null) {
			bar = (BarBean) storedBar;
			// The finished bar is still returned to this caller, but the next poll finds nothing
			// and gets a fresh bar with the "处理进度未开始" error text.
			if (bar.isError() || bar.isComplete()) {
				session.removeAttribute(BAR_SESSION);
			}

		} else {
			// 没有进度信息 返回未开始的提示
			bar = new BarBean();
			bar.setErrorPercent("处理进度未开始");
		}
		return bar;
	}
}
