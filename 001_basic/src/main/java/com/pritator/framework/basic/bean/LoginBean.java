/*
 * Abstract base for login users, carrying one flag that marks a system-level login.
 */
package com.pritator.framework.basic.bean;

public abstract class LoginBean {
	private boolean isSystem = false;

	public boolean isSystem() {
		return isSystem;
	}

	public void setSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}
}
