/*
 * Exercises user management through the pages and SysUserInfoAjax DWR calls, first as admin and
 * then as operators whose own roles limit what they reach. Results are checked in the replies and
 * by reading users and user-role rows back through the services. New users start inactive and must
 * be activated before they can log in. Deleting a user also deletes the users below it.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.service.user.SysUserInfoService;
import com.pritator.framework.permissions.service.user.SysUserInfoVO;
import com.pritator.framework.permissions.service.userrole.UserRoleService;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;

import org.junit.Test;

/**
 * Users: the pages and SysUserInfoAjax, as admin and as an operator.
 */
public class UserTest extends WebTestBase {

	/**
	 * Reads one user row by primary key.
	 */
	static SysUserInfoVO user(Integer id) throws Throwable {
		SysUserInfoVO vo = new SysUserInfoVO();
		vo.setUser_id(id);
		return SysUserInfoService.getInstance().findByPk(vo, OtherParam.getInstance());
	}

	@Test
	public void adminCreatesActivatesLocksAndDeletesUsers() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		assertTrue(admin.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("name=\"roleids\" value=\"1\""));

		// The object argument carries the user's fields, and the array argument holds the role ids
		// to assign, here role 1.
		String reply = admin.dwr("SysUserInfoAjax", "addOrUpdateUser",
				"Object_Object:{login_name:string:clerk,password:string:pw,name:string:Clerk,parent_id:number:1,max_child:number:1}",
				"Array:[number:1]");
		Integer clerk = Integer.valueOf(dwrValue(reply, "user_id"));
		SysUserInfoVO created = user(clerk);
		assertEquals(Integer.valueOf(2), created.getStatus());
		// A new user under parent 1 gets a code of "1", its id, and a dot, so id 5 gives "15.". It
		// starts with status 2 and an MD5-hashed password.
		assertEquals("1" + clerk + ".", created.getUser_code());
		assertEquals(md5("pw"), created.getPassword());
		UserRoleVO role = new UserRoleVO();
		role.setUser_id(clerk);
		assertEquals(1, UserRoleService.getInstance().getCountByVo(role, OtherParam.getInstance()));
		// A second add with the same login name is refused.
		assertTrue(admin.dwr("SysUserInfoAjax", "addOrUpdateUser",
				"Object_Object:{login_name:string:clerk,password:string:pw,name:string:Again,parent_id:number:1}",
				"Array:[number:1]").contains("clerk已经存在"));

		String list = admin.get("/permissions/user/doActivationUser.do", "af.actionid", "103", "af.pks", clerk.toString(), "af.pagesize", "200");
		assertTrue(list, list.contains("<td>clerk</td>"));
		assertEquals(Integer.valueOf(1), user(clerk).getStatus());
		assertTrue(admin.get("/permissions/user/doSelectList.do", "af.actionid", "105", "af.pagesize", "200").contains("'Clerk'"));
		assertTrue(admin.get("/permissions/user/doView.do", "af.actionid", "102", "af.pks", clerk.toString()).contains("<td>Clerk</td>"));
		Browser clerkBrowser = new Browser();
		assertTrue(clerkBrowser.login("clerk", "pw").contains("欢迎您"));

		admin.get("/permissions/user/doLockUser.do", "af.actionid", "104", "af.pks", clerk.toString());
		assertEquals(Integer.valueOf(2), user(clerk).getStatus());
		// Activating and then locking through DWR leaves status 2 again, so the DWR calls change
		// status just as the page actions do.
		admin.dwr("SysUserInfoAjax", "activationUser", "Array:[number:" + clerk + "]");
		admin.dwr("SysUserInfoAjax", "lockUser", "Array:[number:" + clerk + "]");
		assertEquals(Integer.valueOf(2), user(clerk).getStatus());

		String children = admin.dwr("SysUserInfoAjax", "getUserInfoByParentId", "number:1");
		assertTrue(children, children.contains("['login_name']=\"clerk\""));
		assertTrue(admin.dwr("SysUserInfoAjax", "getParentInfoById", "number:" + clerk).contains("'user_id':1"));
		assertTrue(admin.dwr("SysUserInfoAjax", "getUserRoleInfo", "number:" + clerk).contains("['role_id']=1"));

		// An update is chosen by giving user_id. Only the name changes here, and it is stored.
		admin.dwr("SysUserInfoAjax", "addOrUpdateUser", "Object_Object:{user_id:number:" + clerk + ",name:string:Renamed,max_child:number:1}",
				"Array:[number:1]");
		assertEquals("Renamed", user(clerk).getName());

		// subclerk is made a child of clerk so the delete below can be checked on a tree.
		reply = admin.dwr("SysUserInfoAjax", "addOrUpdateUser",
				"Object_Object:{login_name:string:subclerk,password:string:pw,name:string:Sub,parent_id:number:" + clerk + "}",
				"Array:[number:1]");
		Integer sub = Integer.valueOf(dwrValue(reply, "user_id"));
		// Deleting clerk reports true and removes both clerk and its child subclerk.
		assertTrue(admin.dwr("SysUserInfoAjax", "deleteUser", "number:" + clerk).contains("true"));
		SysUserInfoVO gone = new SysUserInfoVO();
		gone.setUser_id(sub);
		assertEquals(0, SysUserInfoService.getInstance().getCountByVo(gone, OtherParam.getInstance()));
		gone.setUser_id(clerk);
		assertEquals(0, SysUserInfoService.getInstance().getCountByVo(gone, OtherParam.getInstance()));
	}

	@Test
	public void anOperatorReachesWhatItsRoleGrants() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The role holds resources 1, 10, 101 and 1001. The checks below show these allow the user
		// index and list but not lock (104) or the role menu.
		Integer op = createOperator(admin, "viewer", 1, 10, 101, 1001);

		Browser viewer = new Browser();
		String main = viewer.login("viewer", "viewer");
		assertTrue(main, main.contains("用户管理"));
		assertFalse(main, main.contains("角色管理"));
		String page = viewer.get("/permissions/user/doIndex.do", "af.actionid", "10");
		assertTrue(page, page.contains("value=\"101\"") && !page.contains("value=\"104\""));
		assertTrue(viewer.get("/permissions/user/doList.do", "af.actionid", "101", "af.pagesize", "200").contains("<td>viewer</td>"));
		// A lock request for an action the role lacks gets the permission-error page instead of
		// locking user 1.
		assertTrue(viewer.get("/permissions/user/doLockUser.do", "af.actionid", "104", "af.pks", "1").contains("权限错误"));
		// Asked for parent 0, the operator's reply includes its own row.
		String self = viewer.dwr("SysUserInfoAjax", "getUserInfoByParentId", "number:0");
		assertTrue(self, self.contains("['login_name']=\"viewer\""));
		String refused = viewer.dwr("SysUserInfoAjax", "deleteUser", "number:1");
		assertTrue(refused, refused.contains("Action.permissionError(\"无权进行该操作!\")"));
		// The operator's own status stays 1 after the refused calls.
		assertEquals(Integer.valueOf(1), user(op).getStatus());
	}

	@Test
	public void usersChangeTheirOwnPasswordWithTheVerifyCode() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		Integer op = createOperator(admin, "changer", 1, 10);
		Browser changer = new Browser();
		changer.login("changer", "changer");
		// Puts the known verify code in this session, since modifyUserPassword checks the code
		// stored there.
		changer.get("/test/verifycode");
		// The checks run in this order: a wrong code is refused first, then a wrong original
		// password. Only the right pair succeeds, and the stored password then equals the MD5 of
		// the new one.
		assertTrue(changer.dwr("SysUserInfoAjax", "modifyUserPassword", "string:changer", "string:new", "string:xxxx").contains("验证码错误"));
		assertTrue(changer.dwr("SysUserInfoAjax", "modifyUserPassword", "string:wrong", "string:new", "string:" + VERIFY_CODE)
				.contains("原始密码错误"));
		assertTrue(changer.dwr("SysUserInfoAjax", "modifyUserPassword", "string:changer", "string:new", "string:" + VERIFY_CODE)
				.contains("true"));
		assertEquals(md5("new"), user(op).getPassword());
	}
}
