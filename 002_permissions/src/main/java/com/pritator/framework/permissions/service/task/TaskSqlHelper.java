/*
 * Maps TaskVO to sys_task for VoSqlHelper, with ID column taskid and sequence seq_sys_task, and
 * adds no special SQL.
 */
package com.pritator.framework.permissions.service.task;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 任务调度表，具体处理类
 */
public class TaskSqlHelper extends VoSqlHelper<TaskVO> {

	public TaskSqlHelper() throws ServiceException {
		super(TaskVO.class);
	}

	public String getEntityName() {
		return "sys_task";
	}

	public String getIDName() {
		return "taskid";
	}

	public String getSequences() {
		return "seq_sys_task";
	}

	@Override
	public Map<String, String> getSpecialSql(TaskVO vo,
			OtherParam otherParam) {
		return null;
	}
	
	/**
	 * Declares the ID type as Long to match TaskVO.taskid. Of the helpers here, only this one
	 * overrides getIDClass.
	 */
	public Class<?> getIDClass() {
		return Long.class;
	}

}
