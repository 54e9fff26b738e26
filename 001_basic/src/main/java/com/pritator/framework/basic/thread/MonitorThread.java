/*
 * Keeps a static name-keyed map of BasicThread records, each holding the thread's last-run time. A
 * thread is registered by addThread or by its first setThreadRunning call; later calls only
 * restamp it with the current time. getThreadRunTime copies the times into a new map, and
 * getThreadRunInfo hands off to the thread's getRunInfo. Threads with equal names share one entry,
 * and the later one replaces the earlier.
 */
package com.pritator.framework.basic.thread;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * <pre>
 * 监控线程,提供最近运行时间的监控
 * </pre>
 */
public class MonitorThread {

	private static Map<String, SysThreadBean> THREAD_BEAN = new HashMap<String, SysThreadBean>();
	/**
	 * 
	 * <pre>
	 * 添加线程
	 * </pre>
	 * @param thread
	 */
	public static synchronized void addThread(BasicThread thread){
		SysThreadBean bean = new SysThreadBean();
		bean.setLastRunTime(new Date());
		bean.setThread(thread);
		THREAD_BEAN.put(thread.getName(), bean);
	}
	/**
	 * 
	 * <pre>
	 * 设置当前线程运行
	 * </pre>
	 * @param thread
	 */
	public static synchronized  void setThreadRunning(BasicThread thread){
		SysThreadBean bean = THREAD_BEAN.get(thread.getName());
		if (bean == null){
			//如果不存在,需要添加
			addThread(thread);
			return;
		}
		bean.setLastRunTime(new Date());
	}
	
	/**
	 * Synchronized like addThread, which writes the map it reads.
	 */
	public static synchronized Map<String, Date> getThreadRunTime(){
		List<String> threadNames = new ArrayList<String>(THREAD_BEAN.keySet());
		Map<String, Date> run = new HashMap<String, Date>();
		SysThreadBean bean = null;
		for (String name : threadNames){
			bean = THREAD_BEAN.get(name);
			// Incomplete records map their name to null, so the result still lists every
			// registered name.
			if (bean == null || bean.getLastRunTime() == null || bean.getThread() == null){
				run.put(name, null);
			}
			else{
				run.put(name, bean.getLastRunTime());
			}
		}
		return run;
	}
	
	/**
	 * An unknown name, or a record without a thread, yields null.
	 */
	public static String getThreadRunInfo(String threadName){
		SysThreadBean bean = THREAD_BEAN.get(threadName);
		if (bean == null) return null;
		return bean.getThread() == null ? null : bean.getThread().getRunInfo();
	}
}
