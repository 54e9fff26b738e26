/*
 * Reports a task's state as one of three fixed labels by checking the TaskTimer pools for the
 * given task id.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.permissions.action.task.TaskTimer;
import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

/**
 * 根据任务ID获取任务状态
 */
public class TaskStatus implements TemplateMethodModel
{
	private static final String NO_STATUS = "无状态";
	private static final String IN_TIMER = "在任务池";
	private static final String IN_TASK = "正在执行";
	@Override
	public Object exec(List params) throws TemplateModelException
	{

		// Any argument count other than one, or an id that does not convert to a Long, reports no
		// status.
		if(params == null || params.size() != 1)
		{
			return NO_STATUS;
		}
		Long taskID = PublicMethod.objectToLong(params.get(0));
		if(taskID == null)
		{
			return NO_STATUS;
		}
		// The timer pool is checked first, so an id found in both pools reports IN_TIMER.
		if(TaskTimer.isTimerPool(taskID))
		{
			return IN_TIMER;
		}
		if(TaskTimer.isTaskPool(taskID))
		{
			return IN_TASK;
		}
		return NO_STATUS;
	}

}
