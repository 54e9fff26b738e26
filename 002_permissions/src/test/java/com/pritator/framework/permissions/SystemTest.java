/*
 * Drives the running webapp through its pages and DWR calls as the admin user, and checks the
 * effects both in the returned HTML and directly through the in-process services and caches. The
 * tests cover editing system parameters, filtering the system log, removing or expiring
 * online-user rows, and the monitor page. Each page action is reached by its path plus an
 * af.actionid value. Every form post first fetches the matching form page, because the save or
 * update needs the req_token that page carries.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Date;

import org.junit.Test;

/**
 * System parameters, system log, online users and the monitor.
 */
public class SystemTest extends WebTestBase {


	/**
	 * Opens the edit form of one parameter only to get its req_token, then posts the update. The
	 * six fixed entries come first and the caller's name/value pairs follow, so update(admin, id,
	 * "af.value", "9") sends eight strings.
	 */
	static String update(Browser admin, String paramId, String... fields) throws Exception {
		String form = admin.get("/permissions/sysparam/doEdit.do", "af.actionid", "154", "af.pks", paramId);
		String[] params = new String[6 + fields.length];
		System.arraycopy(new String[] {"af.actionid", "156", "req_token", token(form), "af.param_id", paramId}, 0, params, 0, 6);
		System.arraycopy(fields, 0, params, 6, fields.length);
		return admin.post("/permissions/sysparam/doUpdate.do", params);
	}

	@Test
	public void parametersAreEditedAndReadAtOnce() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String list = admin.get("/permissions/sysparam/doList.do", "af.actionid", "151", "af.groupid", "USER_TYPE");
		// The first row's marker must be present and so must a status/default cell pair, so the
		// list is known to render the whole USER_TYPE group.
		assertTrue(list, list.contains("<td>user_type_1</td><td>管理员</td>") && list.contains("<td>有效</td><td>否</td>"));

		String form = admin.get("/permissions/sysparam/doNew.do", "af.actionid", "152");
		String view = admin.post("/permissions/sysparam/doSave.do", "af.actionid", "153", "req_token", token(form), "af.groupid", "TEST",
				"af.innername", "test_one", "af.outername", "一", "af.value", "1", "af.status", "1", "af.isdefault", "0");
		// The saved page shows the value the cache now holds. SysParam.getValue in the test reads
		// that same cache, because the webapp shares the test's class loader. So both checks prove
		// the save refreshed the cache without a reload.
		assertTrue(view, view.contains("<th>缓存中的值</th><td colspan=\"3\">1</td>"));
		assertEquals("1", SysParam.getValue("TEST", "test_one"));
		// The TEST group holds only the new row here, so the first key on its list page is that
		// row's id, which the update, view and delete below need.
		String id = firstPk(admin.get("/permissions/sysparam/doList.do", "af.actionid", "151", "af.groupid", "TEST"));
		update(admin, id, "af.value", "9");
		assertEquals("9", SysParam.getValue("TEST", "test_one"));
		assertTrue(admin.get("/permissions/sysparam/doView.do", "af.actionid", "155", "af.pks", id).contains("<td>9</td>"));
		admin.get("/permissions/sysparam/doDelete.do", "af.actionid", "157", "af.pks", id);
		assertFalse(admin.get("/permissions/sysparam/doList.do", "af.actionid", "151", "af.groupid", "TEST").contains("test_one"));
	}

	@Test
	public void aListShowsThePageSizeTheFormAsks() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String list = admin.get("/permissions/sysparam/doList.do", "af.actionid", "151", "af.pagesize", "3");
		// Splitting on the checkbox name gives one more piece than there are checkboxes, so three
		// rows give four pieces.
		assertEquals(3, list.split("name=\"af.pks\"").length - 1);
		// The pager must read page 1 of something other than 1, which shows the list holds more
		// rows than the three asked for.
		assertTrue(list, list.contains("第1/"));
		assertFalse(list.contains("第1/1页"));
	}

	@Test
	public void aChangedStatusCodeIsSeenByTheNextLogin() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String normal = firstPk(admin.get("/permissions/sysparam/doList.do", "af.actionid", "151", "af.groupid", "SYS_USER_STATUS",
				"af.innername", "sys_user_status_1"));
		// Sets the stored value of the NORMAL user-status code to 3, so a fresh admin login is
		// checked against that changed code.
		update(admin, normal, "af.value", "3");
		try {
			assertTrue(new Browser().login("admin", "admin").contains("该用户不允许登录!"));
		} finally {
			update(admin, normal, "af.value", "1");
		}
		assertEquals("1", SysParam.getValue(StaticBean.SYS_USER_STATUS.getGroup(), StaticBean.SYS_USER_STATUS.NORMAL.toString()));
		assertTrue(new Browser().login("admin", "admin").contains("欢迎您"));
	}

	@Test
	public void theLogIsFilteredByUserOperationAndTime() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String hour = PublicMethod.formatDateStr(new Date(System.currentTimeMillis() - 3600000), null);
		String later = PublicMethod.formatDateStr(new Date(System.currentTimeMillis() + 3600000), null);
		// The lk$ prefix filters by substring, so "dmi" matches admin but not locked. The bt$
		// prefix takes a "from,to" range, here one hour either side of now.
		String list = admin.get("/permissions/syslog/doList.do", "af.actionid", "161", "af.lk$user_name", "dmi",
				"af.lk$operation", "登录", "af.bt$log_time", hour + "," + later);
		// The range must be echoed back into the filter field, so the form keeps what was asked.
		assertTrue(list, list.contains("<td>admin</td><td>127.0.0.1</td>") && list.contains("value=\"" + hour + "," + later + "\""));
		assertFalse(list.contains("<td>locked</td>"));
		String id = firstPk(list);
		assertTrue(admin.get("/permissions/syslog/doView.do", "af.actionid", "162", "af.pks", id).contains("<td>用户登录</td>"));
		// A range that starts and ends at the same future instant matches no entry, so the page
		// has no row checkbox.
		assertFalse(admin.get("/permissions/syslog/doList.do", "af.actionid", "161", "af.bt$log_time", later + "," + later)
				.contains("name=\"af.pks\""));
	}

	@Test
	public void aDeletedOrExpiredOnlineRowEndsTheUsersNextRequest() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The operator gets a role holding resources 1 and 10, enough to log in and open the user
		// index.
		createOperator(admin, "online", 1, 10);
		Browser online = new Browser();
		online.login("online", "online");
		String list = admin.get("/permissions/useronline/doList.do", "af.actionid", "171", "af.login_name", "online");
		String id = firstPk(list);
		assertTrue(admin.get("/permissions/useronline/doView.do", "af.actionid", "172", "af.pks", id).contains("<td>online</td>"));
		admin.get("/permissions/useronline/doDelete.do", "af.actionid", "173", "af.pks", id);
		// After the admin deletes its online row, the operator's next request is refused with the
		// missing-online-record message even though its session still exists.
		assertTrue(online.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("登录超时!无在线信息!"));

		online.login("online", "online");
		UserOnlineVO row = new UserOnlineVO();
		row.setLogin_name("online");
		// After the new login, the row is read and changed through the service instead of a page,
		// to mark it expired directly.
		row = UserOnlineService.getInstance().queryForPageByVo(row, OtherParam.getInstance()).getData().get(0);
		row.setIsexpired(1);
		UserOnlineService.getInstance().updateByPk(row, OtherParam.getInstance());
		assertTrue(online.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("登录超时!登录帐号已过期!"));
		// The refused request also leaves no online row for that user.
		assertEquals(0, LoginTest.onlineRows(row.getUser_id()));
	}

	@Test
	public void theMonitorShowsThePoolTasksAndThreads() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		assertTrue(admin.get("/permissions/sysmonitor/doIndex.do", "af.actionid", "19").contains("id=\"pool\" value=\"security\""));
		// The regex needs the connection count to start with 1 to 9, so the pool must have served
		// at least one connection.
		assertTrue(admin.dwr("SysMonitorAjax", "getConnInfo", "string:security").matches("(?s).*\\[security\\] 连接累计:[1-9].*"));
		assertTrue(admin.dwr("SysMonitorAjax", "getTaskInfo").contains("任务池:"));
		assertTrue(admin.dwr("SysMonitorAjax", "getThreadRun").contains("TaskCheckTimer"));
	}
}
