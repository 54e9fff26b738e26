package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 定时任务(TASK)ActionForm
 * <br>
 * 初始化建表时必须添加2个参数
 * private String paramclass;//必须，输入值的类的路径
 * private String paramxml;//必须，输入值的xml数据
 */
public class TaskAF extends BasicAF {

	/**
	 * All fields are raw request strings. On save, runtime is parsed with the pattern
	 * yyyy-MM-dd_HH:mm:ss, which has an underscore between the date and the time.
	 */
	private String taskid;

	private String taskname;

	private String runtime;

	private String trueruntime;

	private String isrun;

	private String errormsg;

	/**
	 * Fully qualified class name. On save it must resolve and implement TaskInterface, or the save
	 * is rejected.
	 */
	private String implclass;

	/**
	 * Optional. When set, the class is loaded and built with its no-argument constructor, and
	 * paramxml becomes required.
	 */
	private String paramclass;

	/**
	 * On save this is read as name=value pairs split by ';', e.g. height=360;width=490, and each
	 * pair is set as a property of the paramclass instance. Tasks loaded from the database read
	 * paramxml with BeanXML.fromXML instead.
	 */
	private String paramxml;

	private String ob$runtime;

	/**
	 * Key field name, which must match the taskid property.
	 */
	protected String getIDName() {
		return "taskid";
	}

	public Map<CheckFieldType, Map<String, String>> getCheckFields() {
		return null;
	}

	/**
	 * @return the taskid
	 */
	public String getTaskid() {
		return taskid;
	}

	/**
	 * @param taskid
	 *            taskid to set
	 */
	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	/**
	 * @return the paramclass
	 */
	public String getParamclass() {
		return paramclass;
	}

	/**
	 * @param paramclass
	 *            paramclass to set
	 */
	public void setParamclass(String paramclass) {
		this.paramclass = paramclass;
	}

	/**
	 * @return the paramxml
	 */
	public String getParamxml() {
		return paramxml;
	}

	/**
	 * @param paramxml
	 *            paramxml to set
	 */
	public void setParamxml(String paramxml) {
		this.paramxml = paramxml;
	}

	/**
	 * @return the taskname
	 */
	public String getTaskname() {
		return taskname;
	}

	/**
	 * @param taskname
	 *            taskname to set
	 */
	public void setTaskname(String taskname) {
		this.taskname = taskname;
	}

	/**
	 * @return the ob$runtime
	 */
	public String getOb$runtime() {
		return ob$runtime;
	}

	/**
	 * @param ob$runtime
	 *            ob$runtime to set
	 */
	public void setOb$runtime(String ob$runtime) {
		this.ob$runtime = ob$runtime;
	}

	/**
	 * @return the runtime
	 */
	public String getRuntime() {
		return runtime;
	}

	/**
	 * @param runtime
	 *            runtime to set
	 */
	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	/**
	 * @return the trueruntime
	 */
	public String getTrueruntime() {
		return trueruntime;
	}

	/**
	 * @param trueruntime
	 *            trueruntime to set
	 */
	public void setTrueruntime(String trueruntime) {
		this.trueruntime = trueruntime;
	}

	/**
	 * @return the isrun
	 */
	public String getIsrun() {
		return isrun;
	}

	/**
	 * @param isrun
	 *            isrun to set
	 */
	public void setIsrun(String isrun) {
		this.isrun = isrun;
	}

	/**
	 * @return the errormsg
	 */
	public String getErrormsg() {
		return errormsg;
	}

	/**
	 * @param errormsg
	 *            errormsg to set
	 */
	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	/**
	 * @return the implclass
	 */
	public String getImplclass() {
		return implclass;
	}

	/**
	 * @param implclass
	 *            implclass to set
	 */
	public void setImplclass(String implclass) {
		this.implclass = implclass;
	}

}
