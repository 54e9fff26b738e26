package com.pritator.framework.basic.thread;

import java.util.Date;

/**
 * 
 * <pre>
 * 线程信息载体
 * </pre>
 */
public class SysThreadBean {

	/**
	 * Set by MonitorThread.addThread; getThreadRunTime reports a null time when this is missing.
	 */
	private BasicThread thread;
	private Date lastRunTime;
	/**
	 * @return the thread
	 */
	public BasicThread getThread() {
		return thread;
	}
	/**
	 * @param thread the thread to set
	 */
	public void setThread(BasicThread thread) {
		this.thread = thread;
	}
	/**
	 * @return the lastRunTime
	 */
	public Date getLastRunTime() {
		return lastRunTime;
	}
	/**
	 * @param lastRunTime the lastRunTime to set
	 */
	public void setLastRunTime(Date lastRunTime) {
		this.lastRunTime = lastRunTime;
	}
	
	
	
}
