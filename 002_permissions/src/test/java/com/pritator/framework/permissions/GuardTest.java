/*
 * Exercises the request guards end to end. Anonymous browsers are turned away from both .do
 * actions and DWR calls, and an operator is checked against the af.actionid submitted with each
 * command. Every call inside a DWR batch is checked, and fields declared as long numbers are
 * validated by calling CheckFieldInterceptor directly. A form token is accepted once and refused
 * on resubmission, and markup in saved text is stored escaped. Each Browser carries its own
 * session, so a fresh one stays anonymous until login is called.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.ActionProxy;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.CheckFieldType;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.action.CheckFieldInterceptor;
import com.pritator.framework.permissions.action.task.TaskAF;
import com.pritator.framework.permissions.action.task.TaskAction;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.junit.Test;

/**
 * Request guards: login, permission, DWR, token and dangerous characters.
 */
public class GuardTest extends WebTestBase {

	@Test
	public void actionsAndDwrNeedALogin() throws Exception {
		// A new Browser has no logged-in session, so the action page answers with the
		// login-timeout text and the DWR call with the loginTimeOut script.
		Browser anonymous = new Browser();
		assertTrue(anonymous.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("登录超时"));
		String reply = anonymous.dwr("SysUserInfoAjax", "getUserInfoById", "number:1");
		// The reply must also lack "admin", which shows that no user record came back along with
		// the timeout.
		assertTrue(reply, reply.contains("Action.loginTimeOut()") && !reply.contains("admin"));
	}

	@Test
	public void commandsMustBeGrantedUnderTheirOwnActionId() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The operator holds only the numbers passed after its name, and logs in below with its
		// name as password.
		createOperator(admin, "guarded", 1, 10);
		Browser guarded = new Browser();
		guarded.login("guarded", "guarded");
		// 111 is not among the guarded operator's numbers, so the role list is refused and the
		// message names the command.
		assertTrue(guarded.get("/permissions/role/doList.do", "af.actionid", "111")
				.contains("无权限进行此操作!command=/permissions/role/doList.do"));
		// Without af.actionid the request is refused with the empty-actionid message.
		assertTrue(guarded.get("/permissions/user/doIndex.do", "af.pks", "1").contains("af.actionid为空!"));
		// The pair doIndex.do with 101 is refused as not matching; with 10, as on the next line,
		// the same page opens.
		assertTrue(guarded.get("/permissions/user/doIndex.do", "af.actionid", "101").contains("与提交的af.actionid=101不对应"));
		assertTrue(guarded.get("/permissions/user/doIndex.do", "af.actionid", "10").contains("<h2>用户管理</h2>"));
	}

	@Test
	public void everyCallOfADwrBatchIsChecked() throws Exception {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// createOperator's result is used as the user id passed to getUserInfoById.
		String id = "number:" + createOperator(admin, "batcher", 1, 10, 1002);
		Browser batcher = new Browser();
		batcher.login("batcher", "batcher");
		// Called alone, the lookup succeeds and returns the operator's own record.
		String alone = batcher.dwr("SysUserInfoAjax", "getUserInfoById", id);
		assertTrue(alone, alone.contains("batcher"));
		// The same first call is batched with a second one. The whole reply carries the permission
		// error and none of the first call's data, so one refused call blocks the batch.
		String reply = batcher.dwrBatch("batch", Browser.dwrCall(0, "SysUserInfoAjax", "getUserInfoById", id),
				Browser.dwrCall(1, "SysUserInfoAjax", "getUserRoleInfo", id));
		assertTrue(reply, reply.contains("Action.permissionError(\"无权进行该操作!\")") && !reply.contains("batcher"));
	}

	/** A form whose taskid must be a long number. */
	public static class LongAF extends TaskAF {
		/**
		 * Declares taskid under CheckFieldType.LONG, with "任务ID" as the label that appears in the
		 * refusal message.
		 */
		public Map<CheckFieldType, Map<String, String>> getCheckFields() {
			return Collections.singletonMap(CheckFieldType.LONG, Collections.singletonMap("taskid", "任务ID"));
		}
	}

	@Test
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void checkedFieldsAreRefusedWithTheirRulesMessage() throws Exception {
		BasicAction action = new TaskAction();
		action.setAf(new LongAF());
		// getAction yields the action holding LongAF, invoke yields "done", and getProxy yields a
		// proxy whose config names the doSave method.
		ActionInvocation invocation = stub(ActionInvocation.class, "getAction", action, "invoke", "done", "getProxy",
				stub(ActionProxy.class, "getConfig", new ActionConfig.Builder("task", "doSave", "task").methodName("doSave").build()));
		// ServletActionContext keeps the request inside the current ActionContext, so a context
		// must exist before setRequest.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// getParameter answers "x1", which is not a long, so intercept must throw rather than
		// reach invoke.
		ServletActionContext.setRequest(stub(HttpServletRequest.class, "getParameter", "x1"));
		try {
			new CheckFieldInterceptor().intercept(invocation);
			fail();
		} catch (Exception e) {
			// The message is the bracketed label followed by the rule text for LONG.
			assertEquals("[任务ID] 必须为长整数", e.getMessage());
		}
		// With "12" the field passes, and intercept returns the "done" that invoke gives back.
		ServletActionContext.setRequest(stub(HttpServletRequest.class, "getParameter", "12"));
		assertEquals("done", new CheckFieldInterceptor().intercept(invocation));
	}

	@Test
	public void aResubmittedFormIsRefusedAndDangerousCharactersAreEscaped() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The new role is granted resource 11, and dwrValue picks role_id out of the DWR reply.
		String role = dwrValue(admin.dwr("SysRoleInfoAjax", "addOrUpdateRole", "Object_Object:{role_name:string:guard}",
				"Array:[number:11]"), "role_id");
		String form = admin.get("/permissions/role/doEdit.do", "af.actionid", "113", "af.pks", role);
		// The edit form carries a req_token that the update must echo back.
		String token = token(form);
		String[] update = {"af.actionid", "114", "req_token", token, "af.role_id", role, "af.description", "<b>a b</b>"};
		// The first post with this token is accepted.
		assertFalse(admin.post("/permissions/role/doUpdate.do", update).contains("请勿重复提交"));
		SysRoleInfoVO vo = new SysRoleInfoVO();
		vo.setRole_id(Integer.valueOf(role));
		// Read straight through the service, the stored description has its angle brackets turned
		// into HTML entities while the space is kept.
		assertEquals("&lt;b&gt;a b&lt;/b&gt;", SysRoleInfoService.getInstance().findByPk(vo, OtherParam.getInstance()).getDescription());
		// Posting the identical parameters, with the same token, is refused as a repeat
		// submission.
		assertTrue(admin.post("/permissions/role/doUpdate.do", update).contains("请勿重复提交"));
	}
}
