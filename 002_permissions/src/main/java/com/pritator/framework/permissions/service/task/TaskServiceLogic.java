package com.pritator.framework.permissions.service.task;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

/**
 * 任务调度表，业务处理接口
 */
public interface TaskServiceLogic extends BasicServiceLogic<TaskVO>{

	/**
	 * 新增新任务，自动查询是否重复
	 */
	boolean addNewTask(TaskVO vo, Object param) throws ServiceException;
	
}
