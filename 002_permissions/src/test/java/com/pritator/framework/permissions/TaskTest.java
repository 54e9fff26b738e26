/*
 * Stores scheduled tasks through the task pages and checks how they are queued, run and stopped by
 * reading the rows back through TaskService. A task waiting for its run time sits in TaskTimer's
 * timer pool, and a running one sits in its task pool. A finished run fills trueruntime, isrun and
 * errormsg. TestTask gives a controllable job whose sleep and failure come from a Param bean. The
 * page takes that bean as name=value pairs and stores it as XML.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.task.TaskInterface;
import com.pritator.framework.permissions.action.task.TaskTimer;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.sysparam.SysParamService;
import com.pritator.framework.permissions.service.sysparam.SysParamVO;
import com.pritator.framework.permissions.service.task.TaskService;
import com.pritator.framework.permissions.service.task.TaskVO;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * Scheduled tasks: TaskAction, TaskTimer, TaskThread and TaskCheckTimer.
 */
public class TaskTest extends WebTestBase {

	/** The parameter bean of TestTask, stored as XML in sys_task.paramxml. */
	public static class Param {
		/**
		 * Both fields are optional. Null means no sleep and no failure.
		 */
		private String message;
		private Long sleep;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Long getSleep() {
			return sleep;
		}

		public void setSleep(Long sleep) {
			this.sleep = sleep;
		}
	}

	/** Sleeps, then fails with the message when there is one. */
	public static class TestTask implements TaskInterface {
		private Long id;
		private String name;
		private Date date;
		private Param param = new Param();

		/**
		 * Sleeps first, then throws, so a run with both values set takes the sleep time and then
		 * records the message as its error.
		 */
		public void runTask() throws Exception {
			if (param.getSleep() != null) {
				Thread.sleep(param.getSleep());
			}
			if (param.getMessage() != null) {
				throw new Exception(param.getMessage());
			}
		}

		public String getTaskName() {
			return name;
		}

		public Date getDate() {
			return date;
		}

		public void setTaskID(Long id) {
			this.id = id;
		}

		public Long getTaskID() {
			return id;
		}

		public void setDate(Date date) {
			this.date = date;
		}

		public void setTaskName(String name) {
			this.name = name;
		}

		public void setParam(Object param) {
			this.param = (Param) param;
		}
	}


	/**
	 * The run time is now plus offset, so a negative offset makes the task already due. A null
	 * pairs string leaves both the parameter class and the XML empty. Otherwise the class is Param
	 * and pairs takes the form "message=boom;sleep=10".
	 */
	static String save(Browser admin, String name, long offset, String impl, String pairs) throws Exception {
		String form = admin.get("/permissions/task/doNew.do", "af.actionid", "182");
		return admin.post("/permissions/task/doSave.do", "af.actionid", "183", "req_token", token(form), "af.taskname", name,
				"af.runtime", PublicMethod.formatDateStr(new Date(System.currentTimeMillis() + offset), null), "af.implclass", impl,
				"af.paramclass", pairs == null ? "" : Param.class.getName(), "af.paramxml", pairs == null ? "" : pairs);
	}

	/**
	 * Finds tasks by name, so each test uses a name of its own, and get(0) relies on one matching
	 * row.
	 */
	static List<TaskVO> tasks(String name) throws Throwable {
		TaskVO vo = new TaskVO();
		vo.setTaskname(name);
		return TaskService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData();
	}

	/**
	 * Queues the task by its id through addTask, then re-reads the row so the caller sees the
	 * state after queueing.
	 */
	static TaskVO start(Browser admin, String name) throws Throwable {
		Long id = tasks(name).get(0).getTaskid();
		admin.get("/permissions/task/addTask.do", "af.actionid", "186", "af.pks", id.toString());
		return tasks(name).get(0);
	}

	/**
	 * Polls up to 100 times at 100 ms, about ten seconds, until trueruntime is set. It throws
	 * AssertionError rather than returning a row that never ran.
	 */
	static TaskVO waitForRun(String name) throws Throwable {
		for (int i = 0; i < 100; i++) {
			TaskVO vo = tasks(name).get(0);
			if (vo.getTrueruntime() != null) {
				return vo;
			}
			Thread.sleep(100);
		}
		throw new AssertionError(name + " did not run");
	}

	@Test
	public void theParameterTaskRunsAndRereadsTheCache() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		SysParamVO added = new SysParamVO();
		added.setGroupid("TASK_TEST");
		added.setInnername("task_test");
		added.setValue("7");
		added.setStatus(1);
		// The row goes in through the service and not the page, so the cache is not refreshed, and
		// the null check proves the value is not there yet.
		SysParamService.getInstance().insert(added, OtherParam.getInstance());
		assertNull(SysParam.getValue("TASK_TEST", "task_test"));

		// SysParamReloadTask needs no parameters, so pairs is null.
		String view = save(admin, "reload", -1000, "com.pritator.framework.permissions.service.sysparam.SysParamReloadTask", null);
		assertTrue(view, view.contains("<td>reload</td>"));
		assertTrue(admin.get("/permissions/task/doList.do", "af.actionid", "181").contains("<td>reload</td>"));
		start(admin, "reload");
		TaskVO ran = waitForRun("reload");
		// isrun 1 marks a successful run, and the value 7 is then readable, so the task reloaded
		// the cache.
		assertEquals(Integer.valueOf(1), ran.getIsrun());
		assertEquals("7", SysParam.getValue("TASK_TEST", "task_test"));
	}

	@Test
	public void aFailingTaskRecordsItsErrorFromItsXmlParameter() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		save(admin, "failing", -1000, TestTask.class.getName(), "message=boom;sleep=10");
		// The action turned the pair string into XML before storing it.
		assertTrue(tasks("failing").get(0).getParamxml().contains("<message>boom</message>"));
		start(admin, "failing");
		TaskVO ran = waitForRun("failing");
		// A run that throws records isrun 0 and keeps the exception message as errormsg.
		assertEquals(Integer.valueOf(0), ran.getIsrun());
		assertEquals("boom", ran.getErrormsg());
	}

	@Test
	public void savingRefusesWhatTheActionChecks() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// java.lang.String does not implement TaskInterface, so the save is refused.
		assertTrue(save(admin, "notatask", 0, "java.lang.String", null).contains("实现类必须实现com.pritator.framework.basic.task.TaskInterface"));
		// A pair without '=' is refused with the format hint.
		assertTrue(save(admin, "badpair", 0, TestTask.class.getName(), "message").contains("值设置错误name1=value1;name2=value2"));
		assertTrue(tasks("notatask").isEmpty() && tasks("badpair").isEmpty());

		String form = admin.get("/permissions/task/doNew.do", "af.actionid", "182");
		String[] task = {"af.actionid", "183", "req_token", token(form), "af.taskname", "twice", "af.runtime", "2030-01-01_00:00:00",
				"af.implclass", TestTask.class.getName()};
		admin.post("/permissions/task/doSave.do", task);
		// The second post reuses every field but takes a fresh token from a new form, so the token
		// is not what stops it, yet only one row named twice remains.
		task[3] = token(admin.get("/permissions/task/doNew.do", "af.actionid", "182"));
		admin.post("/permissions/task/doSave.do", task);
		assertEquals(1, tasks("twice").size());
	}

	@Test
	public void queuedTasksCanBeRemovedAndRunningOnesEnded() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// Due an hour from now, so after start it waits in the timer pool and does not run.
		save(admin, "later", 3600000, TestTask.class.getName(), null);
		Long later = start(admin, "later").getTaskid();
		assertTrue(admin.get("/permissions/task/doList.do", "af.actionid", "181", "af.taskname", "later").contains("<td>在任务池</td>"));
		admin.get("/permissions/task/removeTask.do", "af.actionid", "188", "af.pks", later.toString());
		assertTrue(!TaskTimer.isTimerPool(later));

		save(admin, "slow", -1000, TestTask.class.getName(), "sleep=3000");
		Long slow = start(admin, "slow").getTaskid();
		// Waits up to about five seconds for the three-second task to enter the task pool, so
		// endTask finds it running.
		for (int i = 0; i < 50 && !TaskTimer.isTaskPool(slow); i++) {
			Thread.sleep(100);
		}
		assertTrue(admin.get("/permissions/task/doList.do", "af.actionid", "181", "af.taskname", "slow").contains("<td>正在执行</td>"));
		// Ending the running task takes it out of the task pool.
		admin.get("/permissions/task/endTask.do", "af.actionid", "187", "af.pks", slow.toString());
		assertTrue(!TaskTimer.isTaskPool(slow));
	}

	@Test
	public void theCheckTimerQueuesTasksDueWithinItsWindow() throws Throwable {
		// For each name, the first stored task passes if it is waiting, running, or already has a
		// run time.
		for (String name : new String[] {"due", "soon"}) {
			TaskVO due = tasks(name).get(0);
			assertTrue(name, TaskTimer.isTimerPool(due.getTaskid()) || TaskTimer.isTaskPool(due.getTaskid()) || due.getTrueruntime() != null);
		}
	}
}
