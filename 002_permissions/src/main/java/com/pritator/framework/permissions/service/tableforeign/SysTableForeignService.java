/*
 * Service for SysTableForeignVO records; its only own member, getInstance, fetches the bean
 * registered as sysTableForeignServiceImpl through getBean.
 */
package com.pritator.framework.permissions.service.tableforeign;

import com.pritator.framework.basic.service.BasicService;

/**
 * 基础表参照表，实现类
 */
public class SysTableForeignService extends BasicService<SysTableForeignVO> implements SysTableForeignServiceLogic {

	public static SysTableForeignServiceLogic getInstance() {
		return getBean(SysTableForeignServiceLogic.class, "sysTableForeignServiceImpl");
	}
	
}
