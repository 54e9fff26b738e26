/*
 * Runs one scheduled task on its own thread and records the outcome. run builds a TaskVO keyed by
 * the task id with the actual start time, calls runTask, then marks the record with the YES or NO
 * system parameter value, adding the exception message on failure, and writes it back through
 * TaskService. The finally block hands the id to TaskTimer.endTask, which frees a running slot
 * whether or not the task or the result update succeeded.
 */
package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.task.TaskInterface;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.task.TaskService;
import com.pritator.framework.permissions.service.task.TaskVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 定时任务
 */
public class TaskThread extends Thread {
    private static final Logger logger = Logger.getLogger(TaskThread.class);
    
    private TaskInterface task = null;
    
    
    
    public TaskThread(TaskInterface task) {
        this.task = task;
    }



    @Override
    public void run() {
        try{
            TaskVO vo = new TaskVO();
            vo.setTaskid(task.getTaskID());
            // The time is taken before runTask, so it records when execution began, not when it
            // ended.
            vo.setTrueruntime(new Date());
            
            //写执行结果
            try {
                Log.debug(logger, "开始执行任务:",task.getTaskName());
                // Any exception from the task is caught below, so a failing task still gets its
                // result written instead of ending the thread early.
                task.runTask();
                Log.debug(logger, "任务:",task.getTaskName(),"执行完毕");
                vo.setIsrun(PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.YES.toString())));
            } catch (Exception e) {
                Log.error(logger, e, e.getMessage());
                vo.setIsrun(PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_YESNO.getGroup(), StaticBean.PARAM_YESNO.NO.toString())));
                vo.setErrormsg(e.getMessage());
            }
            
            //写运行完毕
            try{
                // A failure to save the result is only logged; the task is not run again.
                TaskService.getInstance().updateByPk(vo, OtherParam.getInstance());
            } catch (ServiceException e) {
                Log.error(logger, e, "更新任务执行结果失败!",e.getMessage());
            } catch (Exception e) {
                Log.error(logger, e, "更新任务执行结果失败!",e.getMessage());
            }
        } finally{
            TaskTimer.endTask(task.getTaskID());
        }
    }
    
}
