/*
 * Action for the system monitor page, typed on Object since it handles no record type. Each
 * generic hook returns null or does nothing, so no service, VO class or key handling is given.
 */
package com.pritator.framework.permissions.action.sysmonitor;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;

public class SysMonitorAction extends BasicAction<Object, SysMonitorAF>{

	
	private static final long serialVersionUID = 4814909944258862869L;

	@Override
	protected BasicServiceLogic<Object> getServiceInstance() {
		return null;
	}

	@Override
	protected Class<Object> getVoClass() {
		return null;
	}

	@Override
	protected Object getInsertVo(SysMonitorAF af) throws ActionException {
		return null;
	}

	@Override
	protected Object getUpdateVo(SysMonitorAF af) throws ActionException {
		return null;
	}

	@Override
	protected Object getQueryVo(SysMonitorAF af) throws ActionException {
		return null;
	}

	@Override
	protected void setVoPk(Object vo, Object key) {
		
	}

	@Override
	protected Object getVoPk(Object vo) {
		return null;
	}
	
	public String doIndex() throws ActionException{
		
		// Returns the result name without reading the form or calling any service.
		return "index";
	}

}
