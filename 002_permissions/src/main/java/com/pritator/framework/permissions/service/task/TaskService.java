/*
 * Task scheduling service: addNewTask inserts a sys_task record unless one with the same task name
 * and run time is already stored. It saves the optional parameter object as XML in paramxml.
 */
package com.pritator.framework.permissions.service.task;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.special.bean.Equals;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.unitl.BeanXML;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Date;

/**
 * 任务调度表，实现类
 */
public class TaskService extends BasicService<TaskVO> implements TaskServiceLogic {

	public static TaskServiceLogic getInstance() {
		return getBean(TaskServiceLogic.class, "taskServiceImpl");
	}

	@Override
	public boolean addNewTask(TaskVO vo, Object param)
			throws ServiceException {

		// The run time goes into the count as an Equals condition on runtime, formatted to a
		// string and typed Date. The name goes in through the query VO, so both have to match for
		// a duplicate.
		OtherParam otherParam = OtherParam.getInstance();
		otherParam.getSpecialField().getWhereSpecial()
			.put("runtime", new Equals("runtime", PublicMethod.formatDateStr(vo.getRuntime(), null), Date.class));
		
		TaskVO queryVO = new TaskVO();
		queryVO.setTaskname(vo.getTaskname());
		// On a match it returns false before writing anything or changing vo.
		if (super.getCountByVo(queryVO, otherParam) > 0) {
			return false;
		}
		if (param != null) {
			vo.setParamxml(BeanXML.toXML(param));
		}
		// The insert uses a fresh OtherParam.getInstance() rather than the otherParam that carries
		// the runtime condition.
		super.insert(vo, OtherParam.getInstance());
		return true;
	}
	
}
