/*
 * Assigns a role to a user, rejects the same assignment twice, and removes it again through the
 * user-role pages. The result is checked by counting the user's role rows through UserRoleService.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.service.userrole.UserRoleService;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;

import org.junit.Test;

/**
 * User-role assignment: UserRoleAction list, saveByVo and delete.
 */
public class UserRoleTest extends WebTestBase {

	@Test
	public void assignListAndRemoveARole() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		Integer op = createOperator(admin, "assignee", 1, 10);
		// A page size of 500 keeps admin's row on the first page, and the page also provides the
		// token for the save.
		String page = admin.get("/permissions/userrole/doList.do", "af.actionid", "131", "af.pagesize", "500");
		assertTrue(page, page.contains("<td>admin</td><td>系统管理员</td><td>系统管理员</td>"));

		String token = token(page);
		page = admin.post("/permissions/userrole/doSaveByVo.do", "af.actionid", "132", "req_token", token, "af.user_id", op.toString(),
				"af.role_id", "1");
		// A user-role row's key is "userId,roleId", which is also the form the delete takes.
		assertTrue(page, page.contains("value=\"" + op + ",1\""));

		token = token(page);
		assertTrue(admin.post("/permissions/userrole/doSaveByVo.do", "af.actionid", "132", "req_token", token,
				"af.user_id", op.toString(), "af.role_id", "1").contains("重复分配用户角色!"));

		// Deleting the added assignment leaves one row for the user, the role createOperator gave
		// it.
		admin.get("/permissions/userrole/doDelete.do", "af.actionid", "133", "af.pks", op + ",1");
		UserRoleVO vo = new UserRoleVO();
		vo.setUser_id(op);
		assertEquals(1, UserRoleService.getInstance().getCountByVo(vo, OtherParam.getInstance()));
	}
}
