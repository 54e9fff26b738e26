/*
 * A service for SysTableVO records that adds nothing to BasicService except a lookup of its named
 * bean.
 */
package com.pritator.framework.permissions.service.table;

import com.pritator.framework.basic.service.BasicService;

/**
 * 系统表信息实现类
 */
public class SysTableService extends BasicService<SysTableVO> implements SysTableServiceLogic {

	/**
	 * 自己实例化
	 * 
	 * @return SysTableServiceLogic实例
	 */
	public static SysTableServiceLogic getInstance() {
		return BasicService.getBean(SysTableServiceLogic.class, "sysTableServiceImpl");
	}
}
