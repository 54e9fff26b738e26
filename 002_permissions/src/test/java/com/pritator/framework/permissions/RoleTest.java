/*
 * Tests roles. Admin creates a role and its grants by DWR, takes it through the list, view and
 * edit pages and RoleResourcesAjax, narrows its grants and deletes it. An operator that may manage
 * roles can grant only resources it holds itself. roles and grants count stored rows through the
 * services.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.roleresources.RoleResourcesService;
import com.pritator.framework.permissions.service.roleresources.RoleResourcesVO;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Roles: SysRoleInfoAction pages, SysRoleInfoAjax.addOrUpdateRole and RoleResourcesAjax.
 */
public class RoleTest extends WebTestBase {

	/**
	 * Counts roles with exactly this name, used to prove a role was or was not stored.
	 */
	static int roles(String name) throws Throwable {
		SysRoleInfoVO vo = new SysRoleInfoVO();
		vo.setRole_name(name);
		return SysRoleInfoService.getInstance().getCountByVo(vo, OtherParam.getInstance());
	}

	/**
	 * Counts the grant rows of one role; the id string must parse as an integer.
	 */
	static int grants(String roleId) throws Throwable {
		RoleResourcesVO vo = new RoleResourcesVO();
		vo.setRole_id(Integer.valueOf(roleId));
		return RoleResourcesService.getInstance().getCountByVo(vo, OtherParam.getInstance());
	}

	@Test
	public void adminCreatesViewsEditsAndDeletesARole() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String role = dwrValue(admin.dwr("SysRoleInfoAjax", "addOrUpdateRole",
				"Object_Object:{role_name:string:auditor,description:string:audits}", "Array:[number:1,number:11,number:111]"), "role_id");
		// Three resource ids were passed, so the role has three grant rows.
		assertEquals(3, grants(role));

		assertTrue(admin.get("/permissions/role/doList.do", "af.actionid", "111", "af.role_name", "auditor").contains("<td>auditor</td>"));
		assertTrue(admin.get("/permissions/role/doSelectList.do", "af.actionid", "116", "af.role_name", "auditor").contains("auditor"));
		assertTrue(admin.get("/permissions/role/doListForResources.do", "af.actionid", "117", "af.role_name", "auditor").contains("auditor"));
		assertTrue(admin.get("/permissions/role/doView.do", "af.actionid", "112", "af.pks", role).contains("<td>audits</td>"));
		String form = admin.get("/permissions/role/doEdit.do", "af.actionid", "113", "af.pks", role);
		String token = token(form);
		// The update echoes the token from the edit form and returns a page showing the new
		// description.
		assertTrue(admin.post("/permissions/role/doUpdate.do", "af.actionid", "114", "req_token", token, "af.role_id", role,
				"af.role_name", "auditor", "af.description", "checks").contains("<td>checks</td>"));

		assertTrue(admin.dwr("RoleResourcesAjax", "getResourceByRole", "string:" + role).contains("\"角色管理\""));
		String ids = admin.dwr("RoleResourcesAjax", "getResourceIDByRole", "string:" + role);
		assertEquals(new HashSet<String>(Arrays.asList("1", "11", "111")),
				new HashSet<String>(Arrays.asList(ids.replaceAll("(?s).*\\[(.*)\\].*", "$1").split(","))));
		assertTrue(admin.dwr("RoleResourcesAjax", "getRoleInfo", "number:" + role).contains("'role_name':\"auditor\""));
		assertTrue(admin.dwr("RoleResourcesAjax", "getUserAllResouce").contains("\"资源管理\""));

		// With role_id set the call updates the role, and the new list replaces the old grants, so
		// three rows become two.
		admin.dwr("SysRoleInfoAjax", "addOrUpdateRole", "Object_Object:{role_id:number:" + role + ",role_name:string:auditor}",
				"Array:[number:1,number:11]");
		assertEquals(2, grants(role));
		// After the delete, the list no longer shows the role and no row of that name is left.
		assertFalse(admin.get("/permissions/role/doDelete.do", "af.actionid", "115", "af.pks", role).contains("auditor"));
		assertEquals(0, roles("auditor"));
	}

	@Test
	public void anOperatorHandsOnOnlyTheResourcesItHolds() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The operator holds 11 and 111 but not 12, so resource management is missing from its own
		// resources.
		createOperator(admin, "roler", 1, 11, 111, 1101, 1104);
		Browser roler = new Browser();
		roler.login("roler", "roler");
		assertFalse(roler.dwr("RoleResourcesAjax", "getUserAllResouce").contains("\"资源管理\""));

		String role = dwrValue(roler.dwr("SysRoleInfoAjax", "addOrUpdateRole", "Object_Object:{role_name:string:mine}",
				"Array:[number:11,number:12]"), "role_id");
		assertEquals(1, grants(role));
		// When none of the requested ids is held, the call is refused and no role is stored.
		assertTrue(roler.dwr("SysRoleInfoAjax", "addOrUpdateRole", "Object_Object:{role_name:string:nothing}", "Array:[number:12]")
				.contains("当前角色所分配的有效资源为空"));
		assertEquals(0, roles("nothing"));
		assertTrue(roler.get("/permissions/role/doList.do", "af.actionid", "111").contains("<td>mine</td>"));
	}
}
