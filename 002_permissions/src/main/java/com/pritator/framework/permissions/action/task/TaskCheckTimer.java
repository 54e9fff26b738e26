/*
 * Runs as a thread that, every checkTime minutes, asks TaskService for tasks whose runtime falls
 * in an upcoming window and whose trueruntime is null. It builds a TaskInterface for each one and
 * passes it to TaskTimer. The window start is carried between passes in lastCheckTime, so
 * consecutive windows join up. The interval can be changed at run time through a system parameter.
 */
package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.special.bean.BetweenEquals;
import com.pritator.framework.basic.bean.special.bean.IsNull;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.task.TaskInterface;
import com.pritator.framework.basic.thread.BasicThread;
import com.pritator.framework.basic.thread.MonitorThread;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.task.TaskService;
import com.pritator.framework.permissions.service.task.TaskVO;
import com.pritator.framework.unitl.BeanXML;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 定时扫描数据库，将任务添加到任务时间工具类中
 * 
 * 
 */
public class TaskCheckTimer extends BasicThread {

	/**
	 * 日志
	 */
	private static final Logger logger = Logger.getLogger(TaskCheckTimer.class);
	/**
	 * 两次检查之间休眠的毫秒数
	 */
	private long millis;

	/**
	 * Minutes between passes. It is set by the constructor and replaced on each pass by the system
	 * parameter whenever that parses as an integer.
	 */
	private int checkTime;
	/**
	 * 上次查询时间; null until the first check, whose window starts at that check
	 */
	private Date lastCheckTime;

	/**
	 * 创建 Timer
	 * @param checkTime 分钟
	 */
	public TaskCheckTimer(int checkTime) {
		super("TaskCheckTimer");
		this.checkTime = checkTime;
	}
	
	public void run() {
		while (true) {
			// Reports this thread to MonitorThread at the start of every pass.
			MonitorThread.setThreadRunning(this);
			Integer paramCheckTime = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.SYS_TASK.getGroup(), StaticBean.SYS_TASK.CHECK_TIME.toString()));
			if(paramCheckTime!=null) checkTime = paramCheckTime;
			
			// Converts minutes to milliseconds, so 10 gives 600000.
			millis = checkTime*60*1000;
			
			Date now = new Date();
			
			// 计算范围
			Calendar begin = Calendar.getInstance();
			// Windows chain together: the first pass covers now to now+2*checkTime, and later
			// passes start at lastCheckTime+checkTime, which is the previous pass's end. With
			// checkTime 10 and a first pass at minute 0, the window is 0 to 20, and a pass at
			// minute 10 covers 20 to 30.
			if (lastCheckTime == null) {
				begin.setTime(now);
			} else {
				begin.setTime(lastCheckTime);
				begin.add(Calendar.MINUTE, checkTime);
			}
			Calendar end = Calendar.getInstance();
			end.setTime(now);
			end.add(Calendar.MINUTE, checkTime*2);
			
			OtherParam otherParam = OtherParam.getInstance();
			String beginStr;
			String endStr;
			beginStr = PublicMethod.formatDateStr(begin.getTime(), null);
			endStr = PublicMethod.formatDateStr(end.getTime(), null);
			otherParam.getSpecialField().getWhereSpecial().put("runtime", new BetweenEquals("runtime",beginStr+","+endStr,Date.class));
			// Only tasks that have no true run time yet are picked up.
			otherParam.getSpecialField().getWhereSpecial().put("trueruntime", new IsNull("trueruntime","1"));

			try {
				PageBean<TaskVO> pageBean = TaskService.getInstance().queryForPageByVo(new TaskVO(), otherParam);
				for (TaskVO vo : pageBean.getData()) {
					// A task whose class or parameters cannot be built is logged and skipped, so
					// the rest still get scheduled.
					try {
						Class<?> clazz = Class.forName(vo.getImplclass(), false, TaskCheckTimer.class.getClassLoader());
						TaskInterface task = clazz.asSubclass(TaskInterface.class).newInstance();
						task.setTaskID(vo.getTaskid());
						task.setTaskName(vo.getTaskname());
						task.setDate(vo.getRuntime());
						if (vo.getParamxml() != null) {
							task.setParam(BeanXML.fromXML(vo.getParamxml(), Class.forName(vo.getParamclass())));
						}
						TaskTimer.addTask(task);
					} catch (Exception e) {
						Log.error(logger, e, new Object[] { e.getMessage() });
					}
				}
			} catch (ServiceException e) {
				Log.error(logger, e, new Object[] { e.getMessage() });
			}


			Calendar check = Calendar.getInstance();
			check.setTime(now);
			check.add(Calendar.MINUTE, checkTime);
			
			// 将上次查询时间设为当前时间加checkTime分钟
			lastCheckTime = check.getTime();

			try {
				sleep(millis);
			} catch (InterruptedException e) {
				// Interrupted when the webapp stops.
				Log.error(logger, e, new Object[] { e.getMessage() });
				return;
			}
		}
	}

	public String getRunInfo() {
		return null;
	}

}
