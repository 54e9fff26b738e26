/*
 * Contract for a task: runTask does the work and may throw, while the accessors carry its name,
 * ID, date and parameter.
 */
package com.pritator.framework.basic.task;

import java.util.Date;

/**
 * 
 * <pre>
 * 多任务接口.
 * </pre>
 */
public interface TaskInterface {
	public void runTask() throws Exception;
	
	public String getTaskName();
	
	public Date getDate();
	
	public void setTaskID(Long id);
	
	public Long getTaskID();
	
	public void setDate(Date date);
	
	public void setTaskName(String taskName);
	
	public void setParam(Object param);

}
