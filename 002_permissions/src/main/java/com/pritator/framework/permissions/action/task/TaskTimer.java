/*
 * Schedules TaskInterface jobs by polling. Callers put tasks into a static waiting pool keyed by
 * task id through addTask, addTaskAll and removeTask. The run loop wakes every millis
 * milliseconds, starts a TaskThread for each task whose date has passed, and moves the task from
 * the waiting pool to the running pool. The running pool caps concurrency at maxRun, which is
 * re-read each cycle, and each TaskThread frees its entry through endTask when it ends. Both pools
 * are static, so every caller and timer instance shares them.
 */
package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.task.TaskInterface;
import com.pritator.framework.basic.thread.BasicThread;
import com.pritator.framework.basic.thread.MonitorThread;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 定时任务停靠
 */
public class TaskTimer extends BasicThread {
    private static final Logger logger = Logger.getLogger(TaskTimer.class);

    private long millis;

    /**
     * Default limit on concurrent tasks, kept until the SYS_TASK MAXRUN parameter parses to a
     * number; a null value leaves the last limit in place.
     */
    private int maxRun = 2;

    /**
     * 任务等待池
     */
    private static Map<Long, TaskInterface> timerPool = new ConcurrentHashMap<Long, TaskInterface>();

    /**
     * 任务已执行池
     */
    private static Map<Long, TaskThread> taskPool = new ConcurrentHashMap<Long, TaskThread>();

    
    /**
     * 
     * @param timeOut 轮询间隔(毫秒)
     */
    public TaskTimer(Long timeOut) {
        super("TaskTimer");
        millis = timeOut;
    }

    @Override
    public String getRunInfo() {
        return null;
    }

    @Override
    public void run() {
        Log.debug(logger, "TaskTimer Runing... millis=", millis);
        while (true) {
            MonitorThread.setThreadRunning(this);

            // Re-reading the limit on every cycle lets it change at runtime without restarting
            // this thread.
            Integer maxRun = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.SYS_TASK.getGroup(), StaticBean.SYS_TASK.MAXRUN.toString()));
            if (maxRun != null) {
                this.maxRun = maxRun;
            }

            // Loops over a snapshot of the ids, so tasks added during the pass wait for the next
            // one, and an id removed meanwhile yields null and is skipped.
            List<Long> taskIDs = new ArrayList<Long>(timerPool.keySet());
            for (Long taskID : taskIDs) {
                TaskInterface task = timerPool.get(taskID);
                if (task == null) {
                    continue;
                }
                // Positive only once the scheduled time has passed: with a task due at 10:00:00
                // and a poll at 10:00:03, delay is 3000 and the task starts; a delay of exactly 0
                // waits for the next poll.
                long delay = new Date().getTime() - task.getDate().getTime();
                if (delay > 0) {
                    // While the running pool is full, the whole loop blocks here in 100 ms steps
                    // until some TaskThread calls endTask, so other due tasks wait as well.
                    while (taskPool.size() >= this.maxRun) {
                        try {
                            sleep(100);
                        } catch (InterruptedException e) {
                            Log.error(logger, e, e.getMessage());
                            return;
                        }
                    }
                    TaskThread thread = new TaskThread(task);
                    thread.start();
                    taskPool.put(taskID, thread);
                    // Because the task leaves the waiting pool, each add runs it once; it must be
                    // added again to run again.
                    timerPool.remove(taskID);
                }
            }

            try {
                sleep(millis);
            } catch (InterruptedException e) {
                // Interrupted when the webapp stops.
                Log.error(logger, e, e.getMessage());
                return;
            }
        }
    }

    /**
     * 结束一个任务 以便以后循环执行该任务
     * 
     * @param taskID
     */
    public static synchronized void endTask(Long taskID) {
        // An id of null or 0 is ignored and only logged.
        if (taskID == null || 0L == taskID) {
            Log.info(logger, "endTask() TaskID=null or 0");
            return;
        }
        taskPool.remove(taskID);
        Log.debug(logger, "endTask() TaskID=", taskID);
    }

    /**
     * 从等待池移除一个任务
     * 
     * @param taskID
     */
    public static synchronized void removeTask(Long taskID) {
        if (taskID == null || 0L == taskID) {
            Log.info(logger, "removeTask() TaskID=null or 0");
            return;
        }
        timerPool.remove(taskID);
        Log.debug(logger, "removeTask() TaskID=", taskID);
    }

    /**
     * 加入一个任务
     * 
     * @param task
     */
    public static synchronized boolean addTask(TaskInterface task) {
        if (task == null || task.getDate() == null) {
            return false;
        }
        // Tasks dated before now are refused, while addTaskAll accepts them and they start on the
        // next poll. Adding an id that is already waiting replaces the earlier task.
        if (task.getDate().getTime() < new Date().getTime()) {
            return false;
        }
        timerPool.put(task.getTaskID(), task);
        Log.debug(logger, "addTask() TaskID=", task.getTaskID());
        return true;
    }

    /**
     * 加入一个任务(无论过期与否都加入)
     * 
     * @param task
     */
    public static synchronized boolean addTaskAll(TaskInterface task) {
        if (task == null || task.getDate() == null) {
            return false;
        }
        timerPool.put(task.getTaskID(), task);
        Log.debug(logger, "addTaskAll() TaskID=", task.getTaskID());
        return true;
    }

    /**
     * 判断是否在等待池中
     * 
     * @param taskID
     * @return
     */
    public static boolean isTimerPool(Long taskID) {
        TaskInterface task = timerPool.get(taskID);
        if (task == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否已在执行池中
     * 
     * @param taskID
     * @return
     */
    public static boolean isTaskPool(Long taskID) {
        TaskThread task = taskPool.get(taskID);
        if (task == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取等待池中任务数量
     */
    public static int getTimerPoolNum() {
        return timerPool.size();
    }

    /**
     * 获取执行池中任务数量
     */
    public static int getTaskPoolNum() {
        return taskPool.size();
    }

}
