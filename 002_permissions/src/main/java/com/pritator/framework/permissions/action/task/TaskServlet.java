/*
 * Starts the two task threads when the servlet initialises: a TaskTimer that executes tasks and a
 * TaskCheckTimer that feeds it from the database. Both are registered with MonitorThread and
 * interrupted on destroy.
 */
package com.pritator.framework.permissions.action.task;

import com.pritator.framework.basic.thread.MonitorThread;
import com.pritator.framework.unitl.PublicMethod;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * 定时任务servlet<br>
 * 包含检查任务定时器和执行任务的定时器
 * 
 * 
 */
public class TaskServlet extends HttpServlet {
    /**
     * <font color="red">描述：</font>
     * <p>序列化ID</p>
     */
    private static final long serialVersionUID = -1746954038301509798L;

    private ServletConfig config;

    private Long timeOut = 1000l;// 毫秒

    private int checkTime = 10;// 分钟

    private TaskTimer task;

    private TaskCheckTimer taskCheck;

    @Override
    public void init(ServletConfig sc) throws ServletException {
        config = sc;
        super.init(config);

        ServletContext context = super.getServletContext();

        // The init parameters timeout (milliseconds) and checktime (minutes) override the field
        // defaults of 1000 and 10 only when their conversion yields a non-null value. The locals
        // shadow the fields, hence the this. prefixes.
        Long timeOut = PublicMethod.objectToLong(config.getInitParameter("timeout"));
        Integer checkTime = PublicMethod.objectToInteger(config.getInitParameter("checktime"));

        this.timeOut = timeOut == null ? this.timeOut : timeOut;
        this.checkTime = checkTime == null ? this.checkTime : checkTime;

        task = new TaskTimer(this.timeOut);
        task.start();
        MonitorThread.addThread(task);
        context.log("启动系统任务管理器TaskTimer....TimeOut(毫秒)=" + this.timeOut);
        
        //检查任务
        taskCheck = new TaskCheckTimer(this.checkTime);
        taskCheck.start();
        MonitorThread.addThread(taskCheck);
        context.log("启动系统任务检查管理器TaskCheckTimer....checkTime(分钟)=" + this.checkTime);
    }

    @Override
    public void destroy() {
        // init starts both again when the webapp starts again
        task.interrupt();
        // Interrupting the checker makes its sleep throw, which ends its loop.
        taskCheck.interrupt();
        super.destroy();
    }
}
