/*
 * Exception raised by action code, which keeps its own message copy so that getMessage returns the
 * wrapped exception's plain message rather than the default text of the cause.
 */
package com.pritator.framework.basic.action;

import com.pritator.framework.basic.service.ServiceException;

/**
 * struts2 action 异常
 */
public class ActionException  extends Exception {

	private static final long serialVersionUID = -6896993431324090608L;
	
	/**
	 * Returned by getMessage; stays null for the no-argument constructor.
	 */
	private String msg;
	
	public ActionException() {
		super();
	}
	
	/**
	 * 
	 * @param message 异常信息
	 */
	public ActionException(String message) {
		super(message);
		msg = message;
	}
	
	/**
	 * 
	 * @param e 原异常
	 */
	public ActionException(Exception e) {
		super(e);
		// Copies only the cause's message, so for a cause with message "x", getMessage returns "x"
		// and not the class-prefixed text Throwable would build.
		msg=e.getMessage();
	}
	
	/**
	 * 
	 * @param e 服务层异常
	 */
	public ActionException(ServiceException e) {
		super(e);
		msg=e.getMessage();
	}
	
	/*
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		return msg;
	}
	
	
}
