package com.pritator.framework.permissions.service.tablefield;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

/**
 * 表结构-字段，业务处理接口
 */
public interface SysTableFieldServiceLogic extends BasicServiceLogic<SysTableFieldVO>{

	/**
	 * 查询表的所有字段
	 */
	List<SysTableFieldVO> queryTableFields(String tablename) throws ServiceException;
	
}
