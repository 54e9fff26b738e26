/*
 * Tests portal apps, user links and table metadata through pages and DWR. An app is saved with a
 * Spring bean name and a resource id. It appears on a user's portal, and answers invokeMethod,
 * only while that user holds the resource. invokeMethod calls the named method on the bean. A user
 * link is added for the page visited just before. Foreign rows between tables decide which tables
 * getTableByForeign returns. saveApp and LoginNameApp build the apps these tests use.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.spring.SpringAppContextHelper;
import com.pritator.framework.permissions.action.indexapp.IndexAppLogic;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.tableforeign.SysTableForeignService;
import com.pritator.framework.permissions.service.tableforeign.SysTableForeignVO;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewService;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewVO;

import java.util.List;

import org.junit.Test;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Portal apps, user links and table metadata.
 */
public class PortalTest extends WebTestBase {

	/** A portal app as its author writes one: it answers the calling user's login name. */
	public static class LoginNameApp implements IndexAppLogic {
		/**
		 * The login bean comes from otherParams, so the returned login name shows whose session
		 * made the DWR call.
		 */
		public Object invoke(List<Object> parameters, OtherParam otherParams) {
			return ((LoginInfoBean) otherParams.getLoginBean()).getLogin_name();
		}
	}



	/**
	 * Uses the sysRoleInfoServiceImpl bean as the app's service.
	 */
	static String saveApp(Browser admin, String name, String resource) throws Exception {
		return saveApp(admin, name, resource, "sysRoleInfoServiceImpl");
	}

	/**
	 * Opens the new form for a token, posts the save, then lists apps by name and returns the
	 * first key found. A repeated name would let firstPk pick whichever matching row lists first.
	 */
	static String saveApp(Browser admin, String name, String resource, String service) throws Exception {
		admin.post("/permissions/indexapp/doSave.do", "af.actionid", "203",
				"req_token", token(admin.get("/permissions/indexapp/doNew.do", "af.actionid", "202")), "af.appname", name,
				"af.serviceimplclass", service, "af.resources_id", resource, "af.viewheight", "100");
		return firstPk(admin.get("/permissions/indexapp/doList.do", "af.actionid", "201", "af.appname", name));
	}

	@Test
	public void appPages() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String id = saveApp(admin, "pages", "11");
		// The view page shows the configured bean name.
		assertTrue(admin.get("/permissions/indexapp/doView.do", "af.actionid", "205", "af.pks", id).contains("sysRoleInfoServiceImpl"));
		String form = admin.get("/permissions/indexapp/doEdit.do", "af.actionid", "204", "af.pks", id);
		// Only af.viewwidth is changed, and the page after the update shows 300.
		assertTrue(admin.post("/permissions/indexapp/doUpdate.do", "af.actionid", "206", "req_token", token(form), "af.appid", id,
				"af.viewwidth", "300").contains("<td>300</td>"));
		// After the delete, the listing no longer shows the app.
		assertFalse(admin.get("/permissions/indexapp/doDelete.do", "af.actionid", "207", "af.pks", id).contains("<td>pages</td>"));
	}

	@Test
	public void appsAndLinksOfAUser() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		((ConfigurableApplicationContext) SpringAppContextHelper.getApplicationContext()).getBeanFactory()
				.registerSingleton("loginNameApp", new LoginNameApp());
		// The loginNameApp singleton registered just above lets this saved app name it as its
		// service.
		String app = saveApp(admin, "rolescount", "11", "loginNameApp");
		String roles = saveApp(admin, "roles", "11");
		String other = saveApp(admin, "resources", "12");
		// The operator holds resource 11 among the listed numbers but not 12, so the app tied to
		// 12 stays off its portal.
		createOperator(admin, "portal", 1, 10, 101, 11, 23, 2001, 2002, 2003, 2004, 2301, 2302, 2303);
		Browser portal = new Browser();
		portal.login("portal", "portal");
		String index = portal.get("/permissions/indexapp/getUserAppIndex.do", "af.actionid", "23");
		assertTrue(index, index.contains(">用户管理</a>") && index.contains("<h4>rolescount</h4>") && !index.contains("<h4>resources</h4>"));
		// Cuts out the user-management href after "/security"; the &amp; in it must be turned back
		// into & before the request.
		String link = index.replaceAll("(?s).*<a href=\"http://[^/]+/security([^\"]+)\">用户管理</a>.*", "$1");
		assertTrue(portal.get(link.replace("&amp;", "&")).contains("<h2>用户管理</h2>"));
		assertTrue(portal.dwr("IndexAppAjax", "getIndexApp").contains("\"rolescount\""));
		// An empty array clears the user's chosen apps, so getUserIndexApp then lists none.
		portal.dwr("IndexAppAjax", "saveUseSetApp", "Array:[]");
		assertFalse(portal.dwr("IndexAppAjax", "getUserIndexApp").contains("appid"));
		portal.dwr("IndexAppAjax", "saveUseSetApp", "Array:[number:" + app + ",number:" + roles + "]");

		// Calls invoke on the loginNameApp bean with an empty parameter list; the callback carries
		// "portal", the caller's login name.
		String called = portal.dwr("IndexAppAjax", "invokeMethod", "number:" + app, "string:invoke", "Array:[Array:[]]");
		assertTrue(called, called.contains("_remoteHandleCallback('0','0',\"portal\")"));
		// getCountByVo on the role service bean is refused as a method not found.
		assertTrue(portal.dwr("IndexAppAjax", "invokeMethod", "number:" + roles, "string:getCountByVo", "Array:[Object_Object:{}]")
				.contains("未找到指定方法:getCountByVo"));
		// The app tied to resource 12 is refused because the operator lacks that resource.
		assertTrue(portal.dwr("IndexAppAjax", "invokeMethod", "number:" + other, "string:invoke", "Array:[Array:[]]")
				.contains("配置的应用不存在或未分配权限"));

		// After visiting the user list, a link to it is refused with the not-allowed message.
		portal.get("/permissions/user/doList.do", "af.actionid", "101");
		assertTrue(portal.dwr("UserLinkAjax", "addUserLink", "string:list", "number:1").contains("不允许创建链接"));
		portal.get("/permissions/role/doList.do", "af.actionid", "11");
		// The role list visited just before becomes the target of the link named "my roles".
		portal.dwr("UserLinkAjax", "addUserLink", "string:my roles", "number:2");
		String links = portal.dwr("UserLinkAjax", "getUserLink");
		assertTrue(links, links.contains("linkname=\"my roles\"") && links.contains("/permissions/role/doList.do?af.actionid=11"));
		// Takes the linkid from the line that also carries "my roles".
		String linkId = links.replaceAll("(?s).*linkid=(\\d+);[^\\n]*my roles.*", "$1");
		portal.dwr("UserLinkAjax", "deleteUserLink", "Array:[string:" + linkId + "]");
		assertFalse(portal.dwr("UserLinkAjax", "getUserLink").contains("my roles"));
	}

	@Test
	public void linksAndAppsFollowTheUsersOwnGrants() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// This app is tied to resource 10.
		saveApp(admin, "ownapp", "10");
		Integer op = createOperator(admin, "revoked", 1, 10, 23);
		UserRoleViewVO role = new UserRoleViewVO();
		role.setUser_id(op);
		// The operator's first role is read from the user-role view, so its grants can be
		// rewritten below.
		role = UserRoleViewService.getInstance().queryForPageByVo(role, OtherParam.getInstance()).getData().get(0);
		// Rewrites that role's grants to 1 and 23, which drops 10.
		admin.dwr("SysRoleInfoAjax", "addOrUpdateRole", "Object_Object:{role_id:number:" + role.getRole_id() + ",role_name:string:"
				+ role.getRole_name() + "}", "Array:[number:1,number:23]");

		Browser revoked = new Browser();
		revoked.login("revoked", "revoked");
		String index = revoked.get("/permissions/indexapp/getUserAppIndex.do", "af.actionid", "23");
		// The home link remains, but the user-management link and the app tied to 10 are gone, so
		// both follow the role's current grants.
		assertTrue(index, index.contains(">我的首页</a>") && !index.contains(">用户管理</a>") && !index.contains("<h4>ownapp</h4>"));
	}

	@Test
	public void tableMetadata() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String[] ids = new String[2];
		for (int i = 0; i < 2; i++) {
			// Saves tables meta0 and meta1 with field tables sys_meta0 and sys_meta1, and keeps
			// each one's key.
			admin.post("/permissions/table/doSave.do", "af.actionid", "213", "req_token",
					token(admin.get("/permissions/table/doNew.do", "af.actionid", "212")), "af.name", "meta" + i, "af.name_fields", "sys_meta" + i);
			ids[i] = firstPk(admin.get("/permissions/table/doList.do", "af.actionid", "211", "af.name", "meta" + i));
		}
		String form = admin.get("/permissions/table/doEdit.do", "af.actionid", "214", "af.pks", ids[0]);
		assertTrue(admin.post("/permissions/table/doUpdate.do", "af.actionid", "216", "req_token", token(form), "af.stid", ids[0],
				"af.vo_class", "a.MetaVO").contains("<td>a.MetaVO</td>"));
		assertTrue(admin.get("/permissions/table/doView.do", "af.actionid", "215", "af.pks", ids[1]).contains("<td>sys_meta1</td>"));

		SysTableForeignVO foreign = new SysTableForeignVO();
		foreign.setStid(Integer.valueOf(ids[0]));
		foreign.setFo_stid(Integer.valueOf(ids[1]));
		// This foreign row links meta0 to meta1.
		SysTableForeignService.getInstance().insert(foreign, OtherParam.getInstance());
		// Asked for the tables that refer to meta1, the reply holds meta0 but not meta1.
		String referencing = admin.dwr("SysTableAjax", "getTableByForeign", "number:" + ids[1]);
		assertTrue(referencing, referencing.contains(".name=\"meta0\"") && !referencing.contains(".name=\"meta1\""));
		// With a null argument the reply holds meta1, which has no foreign row of its own, and
		// leaves out meta0, which has one.
		String free = admin.dwr("SysTableAjax", "getTableByForeign", "null:null");
		assertTrue(free, free.contains(".name=\"meta1\"") && !free.contains(".name=\"meta0\""));

		// Reads the columns of sys_param, where param_id must show type 1 and groupid type 2 on
		// their own lines.
		String fields = admin.dwr("SysTableAjax", "queryTableFields", "string:sys_param");
		assertTrue(fields, fields.contains("code=\"param_id\";") && fields.matches("(?s).*code=\"param_id\";[^\\n]*type=1;.*")
				&& fields.matches("(?s).*code=\"groupid\";[^\\n]*type=2;.*"));
		admin.get("/permissions/table/doDelete.do", "af.actionid", "217", "af.pks", ids[0]);
		// Deleting meta0 leaves meta1 listed under the same key.
		assertEquals(firstPk(admin.get("/permissions/table/doList.do", "af.actionid", "211", "af.name", "meta1")), ids[1]);
	}
}
