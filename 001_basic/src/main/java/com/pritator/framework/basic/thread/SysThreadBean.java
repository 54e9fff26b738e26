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
	private BasicThread therad;
	private Date lastRunTime;
	/**
	 * @return the therad
	 */
	public BasicThread getTherad() {
		return therad;
	}
	/**
	 * @param therad the therad to set
	 */
	public void setTherad(BasicThread therad) {
		this.therad = therad;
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
