/*
 * Covers login and what follows from it. A verify code is fetched first, and the password is
 * posted as md5 of md5(password) followed by that code. A successful login renews the session id,
 * writes an online row, a success log entry and cached permission rows, and renders the main page
 * with its menus. Logout and session end each delete the online row, and a request that prefers
 * WML gets a WML page.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionContext;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.servlet.macro.PermissionResources;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;
import com.pritator.framework.permissions.service.syslog.SysLogService;
import com.pritator.framework.permissions.service.syslog.SysLogVO;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;

/**
 * Login with verify code, the main page and its menus, logout and session end.
 */
public class LoginTest extends WebTestBase {

	/**
	 * Counts online rows through a query VO that has only user_id set.
	 */
	static int onlineRows(Integer userId) throws Throwable {
		UserOnlineVO vo = new UserOnlineVO();
		vo.setUser_id(userId);
		return UserOnlineService.getInstance().getCountByVo(vo, OtherParam.getInstance());
	}

	@Test
	public void adminLogsInAndSeesTheMenu() throws Throwable {
		SysLogVO success = new SysLogVO();
		success.setUser_name("admin");
		success.setLog_data("登录成功");
		// Counted before login, so the test can expect exactly one more success entry however many
		// earlier tests logged in.
		int logged = SysLogService.getInstance().getCountByVo(success, OtherParam.getInstance());

		Browser admin = new Browser();
		// Fetching the verify code opens a session, and its id is kept to show that login replaces
		// it.
		admin.get("/test/verifycode");
		String before = admin.sessionId;
		String main = admin.login("admin", "admin");
		assertTrue(main, main.contains("系统管理员(admin) 欢迎您"));
		assertNotEquals(before, admin.sessionId);
		assertTrue(main, main.contains("/permissions/user/doIndex.do?af.actionid=10\">用户管理</a>"));

		assertEquals(1, onlineRows(1));
		assertEquals(logged + 1, SysLogService.getInstance().getCountByVo(success, OtherParam.getInstance()));
		SysPermissionsTempVO cache = new SysPermissionsTempVO();
		cache.setUser_id(1);
		cache.setCommand("/permissions/user/doIndex.do");
		// Login writes a permission cache row for admin and the user index command.
		assertEquals(1, SysPermissionsTempService.getInstance().getCountByVo(cache, OtherParam.getInstance()));

		assertTrue(admin.get("/permissions/user/doMain.do").contains("用户管理"));
	}

	@Test
	public void menuEntriesDoNotTakeTheirSortAsStatus() throws Throwable {
		new Browser().login("admin", "admin");
		LoginInfoBean admin = new LoginInfoBean();
		admin.setUser_id(1);
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// The request's session stub returns the admin login bean from getAttribute, standing in
		// for a logged-in session during the direct macro call.
		ServletActionContext.setRequest(stub(HttpServletRequest.class, "getSession", stub(HttpSession.class, "getAttribute", admin)));
		List<ResourceVO> menus = new PermissionResources().exec(Arrays.asList("1", "2"));
		assertTrue(menus.size() > 3);
		for (ResourceVO menu : menus) {
			// If sort were copied into status the two would match; every menu entry must show
			// different values.
			assertNotEquals(menu.getSort(), menu.getStatus());
		}
	}

	@Test
	public void loginRefusals() throws Exception {
		Browser browser = new Browser();
		browser.get("/test/verifycode");
		// The wrong code is refused even though the password hash was built with that same code.
		assertTrue(browser.post("/permissions/user/doLogin.do", "af.login_name", "admin", "af.verify_code", "xxxx",
				"af.password", md5(md5("admin") + "xxxx")).contains("验证码错误!"));
		// After a failed attempt in the same session, even VERIFY_CODE is refused when no new code
		// has been fetched.
		assertTrue(browser.post("/permissions/user/doLogin.do", "af.login_name", "admin", "af.verify_code", VERIFY_CODE,
				"af.password", md5(md5("admin") + VERIFY_CODE)).contains("验证码错误!"));
		assertTrue(browser.login("admin", "wrong").contains("登录失败!用户名密码错误!!"));
		// Only the login name is posted, so the empty-credentials message is expected.
		assertTrue(browser.post("/permissions/user/doLogin.do", "af.login_name", "admin").contains("用户名密码为空"));
		// Unknown and locked names each get their own message, distinct from the wrong-password
		// one.
		assertTrue(browser.login("nobody", "x").contains("登录名不存在或不唯一"));
		assertTrue(browser.login("locked", "x").contains("该用户不允许登录!"));
	}

	@Test
	public void logoutAndSessionEndRemoveTheOnlineRow() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// With af.nohistorurl=true the logout answers with a 302 redirect, and the online row is
		// gone.
		admin.get("/permissions/user/doLogout.do", "af.nohistorurl", "true");
		assertEquals(302, admin.status);
		assertEquals(0, onlineRows(1));
		// After logout the same browser is treated as timed out.
		assertTrue(admin.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("登录超时"));

		admin.login("admin", "admin");
		assertEquals(1, onlineRows(1));
		// Ending the session without a logout also removes the online row.
		endSession(admin);
		assertEquals(0, onlineRows(1));
	}

	@Test
	public void wapLoginGetsTheWmlResult() throws Exception {
		Browser phone = new Browser();
		phone.get("/test/verifycode");
		// The Accept header ranks WML above HTML, and the password is hashed with VERIFY_CODE
		// because this browser fetched a code just before.
		String wml = phone.send("GET", "/permissions/user/doLogin.do", "text/vnd.wap.wml, text/html;q=0.5", "af.login_name", "admin",
				"af.verify_code", VERIFY_CODE, "af.password", md5(md5("admin") + VERIFY_CODE));
		assertTrue(phone.contentType, phone.contentType.startsWith("text/vnd.wap.wml"));
		assertTrue(wml, wml.contains("<wml>") && wml.contains("系统管理员,登录成功"));
	}
}
