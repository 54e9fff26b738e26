/*
 * Service exception extending Throwable, so catch (Exception) does not catch it. It keeps its own
 * msg field and returns that from getMessage instead of Throwable's message. The constructors that
 * take a cause log it when built.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.unitl.Log;

import org.apache.log4j.Logger;

/**
 * 说明：Service的自定义异常
 */

public class ServiceException extends Throwable {

	/**
	 * Named after BasicService, so every ServiceException's log output appears under that class's
	 * category.
	 */
	private static final Logger logger = Logger.getLogger(BasicService.class);
	
	private String msg;
	private static final long serialVersionUID = 1L;

	public ServiceException() {
		super();
	}

	/**
	 * msg is not passed to super and nothing is logged, so only getMessage exposes the text.
	 */
	public ServiceException(String msg) {
		this.msg = msg;
	}

	public ServiceException(String msg, Throwable cause) {
		super(cause);
		Log.error(logger, cause,msg);
		this.msg = msg;
	}

	public ServiceException(Throwable cause) {
		super(cause);
		Log.error(logger, cause);
		this.msg = cause.getMessage();
	}

	@Override
	public String getMessage() {
		return msg;
	}
}
