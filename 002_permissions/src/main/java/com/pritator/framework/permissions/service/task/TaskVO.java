/*
 * One sys_task row: what to run (implclass), when to run it (runtime), what input it gets
 * (paramclass and paramxml), and the outcome (trueruntime, isrun, errormsg). taskid is a Long,
 * matching TaskSqlHelper.getIDClass.
 */
package com.pritator.framework.permissions.service.task;

import java.util.Date;

/**
 * 任务调度表，VO类
 */
public class TaskVO {

	/**ID*/
	private Long taskid;
	/**任务名*/
	private String taskname;
	/**任务执行时间*/
	private Date runtime;
	/**任务实际执行时间*/
	private Date trueruntime;
	/**是否执行*/
	private Integer isrun;
	/**错误信息*/
	private String errormsg;
	/**执行类*/
	private String implclass;
	/**实体参数类*/
	private String paramclass;
	/**实体参数对应xml*/
	private String paramxml;
	
	public Long getTaskid() {
		return taskid;
	}
	public void setTaskid(Long taskid) {
		this.taskid = taskid;
	}
	public String getTaskname() {
		return taskname;
	}
	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}
	/**
	 * runtime and taskname together are what TaskService.addNewTask compares to reject a duplicate
	 * task.
	 */
	public Date getRuntime() {
		return runtime;
	}
	public void setRuntime(Date runtime) {
		this.runtime = runtime;
	}
	public Date getTrueruntime() {
		return trueruntime;
	}
	public void setTrueruntime(Date trueruntime) {
		this.trueruntime = trueruntime;
	}
	public String getErrormsg() {
		return errormsg;
	}
	public Integer getIsrun() {
		return isrun;
	}
	public void setIsrun(Integer isrun) {
		this.isrun = isrun;
	}
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}
	public String getImplclass() {
		return implclass;
	}
	public void setImplclass(String implclass) {
		this.implclass = implclass;
	}
	public String getParamclass() {
		return paramclass;
	}
	public void setParamclass(String paramclass) {
		this.paramclass = paramclass;
	}
	/**
	 * addNewTask fills paramxml with the XML of its param object only when that object is
	 * non-null, and it never sets paramclass, which stays as the caller set it.
	 */
	public String getParamxml() {
		return paramxml;
	}
	public void setParamxml(String paramxml) {
		this.paramxml = paramxml;
	}
	
}
