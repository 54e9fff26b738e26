/*
 * Ajax reads that turn runtime counters into display text. Pool figures come from
 * ConnectionManager by pool name, task counts from TaskTimer, and each thread's last run time and
 * status message from MonitorThread. Each value is read at call time and formatted; nothing is
 * kept here.
 */
package com.pritator.framework.permissions.action.sysmonitor;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.springpool.ConnectionManager;
import com.pritator.framework.basic.thread.MonitorThread;
import com.pritator.framework.permissions.action.task.TaskTimer;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMonitorAjax extends BasicAjax {

	/**
	 * 获取连接池连接信息
	 * @param poolName
	 * @return
	 * @throws Exception
	 */
	public String getConnInfo(String poolName) throws Exception{
		StringBuffer str=new StringBuffer();
		// Builds one line; for pool "p1" with 120 total and 3 current connections it starts "[p1]
		// 连接累计:120 当前连接:3".
		str.append("[").append(poolName).append("]");
		str.append(" 连接累计:").append(ConnectionManager.getSumConns(poolName));
		str.append(" 当前连接:").append(ConnectionManager.getCurConns(poolName));
		str.append(" 池中连接:").append(ConnectionManager.getMaxConns(poolName));
		str.append(" 池空未连接:").append(ConnectionManager.getNullPool(poolName));
		str.append(" DB未响应:").append(ConnectionManager.getNotResponse(poolName));
		return str.toString();
	}
	/**
	 * 获取任务执行情况
	 * @return
	 * @throws Exception
	 */
	public String getTaskInfo() throws Exception{
		StringBuffer str=new StringBuffer();
		// No separator is put between the two parts, so 5 pooled and 2 running tasks give
		// "任务池:5正在执行:2".
		str.append("任务池:").append(TaskTimer.getTimerPoolNum());
		str.append("正在执行:").append(TaskTimer.getTaskPoolNum());
		return str.toString();
	}
	/**
	 * 获取线程执行情况
	 * @return
	 * @throws Exception
	 */
	public Map<String,String> getThreadRun() throws Exception{
		Map<String,Date> runTimes=MonitorThread.getThreadRunTime();
		// The names are copied into a list, and each name's time is then looked up again in
		// runTimes.
		List<String> names=new ArrayList<String>(runTimes.keySet());
		Map<String,String> infos=new HashMap<String,String>();
		 for(String name:names){
			 StringBuffer info=new StringBuffer("LastRunTime:");
			 info.append(PublicMethod.formatDateStr(runTimes.get(name), "yyyy-MM-dd HH:mm:ss"));
			 info.append(" RuningInfo:");
			 String runInfo=MonitorThread.getThreadRunInfo(name);
			 // A thread with no run message shows the text "null", giving "LastRunTime:<time>
			 // RuningInfo:null".
			 info.append(runInfo==null?"null":runInfo);
			 infos.put(name, info.toString());
		 }
		 return infos;
	}
}
