/*
 * Rebuilds the system-parameter cache whenever the scheduler calls runTask. A ServiceException
 * from SysParamService is turned into a plain Exception that keeps the original as its cause.
 */
package com.pritator.framework.permissions.service.sysparam;

import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.task.TaskInterface;

import java.util.Date;

/**
 * 定时任务：重新读取系统参数缓存(SysParamServiceLogic.initAllStaticParam)
 */
public class SysParamReloadTask implements TaskInterface {

	/**
	 * The id, name and date are held only for the scheduler's accessors, and runTask never reads
	 * them.
	 */
	private Long taskID;

	private String taskName;

	private Date date;

	public void runTask() throws Exception {
		// Only ServiceException is wrapped with the prefixed message. A RuntimeException from the
		// reload passes out unchanged.
		try {
			SysParamService.getInstance().initAllStaticParam();
		} catch (ServiceException e) {
			throw new Exception("重新读取系统参数失败:" + e.getMessage(), e);
		}
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Long getTaskID() {
		return taskID;
	}

	public void setTaskID(Long taskID) {
		this.taskID = taskID;
	}

	/**
	 * 该任务不需要参数
	 */
	public void setParam(Object param) {
	}
}
