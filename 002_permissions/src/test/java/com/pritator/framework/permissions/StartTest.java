/*
 * Checks what application start has done before any test runs. The parameter cache holds the
 * listed groups, and the LOCK status of sys users reads "2". No online row with the stale session
 * id remains, and TaskTimer and TaskCheckTimer are registered with the monitor thread.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.thread.MonitorThread;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;

import java.util.Arrays;

import org.junit.Test;

/**
 * Start: listeners, Spring, SystemInitServlet and TaskServlet.
 */
public class StartTest extends WebTestBase {

	@Test
	public void startFillsTheParameterCacheClearsStaleOnlineRowsAndStartsTheTaskTimers() throws Throwable {
		assertTrue(StaticBean.SYS_PARAM.keySet().containsAll(Arrays.asList("PARAM_YESNO", "PARAM_SEX", "PARAM_STATUS",
				"USER_TYPE", "RESOURCE_TYPE", "SYS_USER_STATUS", "SYS_TASK", "LOG_TYPE", "LOG_FILE", "TABLE_FIELD_TYPE",
				"DATA_RESOURCE_TYPE")));
		// SysParam resolves the LOCK entry of the SYS_USER_STATUS group to "2".
		assertEquals("2", SysParam.getValue(StaticBean.SYS_USER_STATUS.getGroup(), StaticBean.SYS_USER_STATUS.LOCK.toString()));

		UserOnlineVO stale = new UserOnlineVO();
		stale.setSession_id("stale-session");
		// No online row with session id "stale-session" is present after start.
		assertEquals(0, UserOnlineService.getInstance().getCountByVo(stale, OtherParam.getInstance()));

		// The monitor thread's run-time map names both task timers.
		assertTrue(MonitorThread.getThreadRunTime().keySet().containsAll(Arrays.asList("TaskTimer", "TaskCheckTimer")));
	}
}
