/*
 * Permission-failure subtype of ServiceException; each constructor hands its arguments straight to
 * the matching ServiceException constructor.
 */
package com.pritator.framework.basic.service;

/**
 * 说明：自定义权限验证异常
 */

public class PermissionsCheckException extends ServiceException {
	/**
	 * 验证权限 当前登录用户 是否对操作的数据有权限
	 */
	private static final long serialVersionUID = -1848080870173036780L;

	public PermissionsCheckException() {
		super();
	}

	public PermissionsCheckException(String msg) {
		super(msg);
	}

	public PermissionsCheckException(String msg, Throwable e) {
		super(msg,e);
	}

	public PermissionsCheckException(Throwable e) {
		super(e);
	}
}
