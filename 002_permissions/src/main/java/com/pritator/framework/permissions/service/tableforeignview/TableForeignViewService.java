package com.pritator.framework.permissions.service.tableforeignview;

import com.pritator.framework.basic.service.BasicService;

/**
 * 查询左关联外键，实现类
 */
public class TableForeignViewService extends BasicService<TableForeignViewVO> implements TableForeignViewServiceLogic {

	/**
	 * The bean name "tableForeignViewServiceImpl" must match the registered bean.
	 */
	public static TableForeignViewServiceLogic getInstance() {
		return getBean(TableForeignViewServiceLogic.class, "tableForeignViewServiceImpl");
	}
	
}
