/*
 * Form bean for the monitor page; it returns null both for the fields to check and for the id
 * name.
 */
package com.pritator.framework.permissions.action.sysmonitor;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

public class SysMonitorAF  extends BasicAF{

	@Override
	public Map<CheckFieldType, Map<String, String>> getCheckFields() {
		return null;
	}

	@Override
	protected String getIDName() {
		return null;
	}

}
