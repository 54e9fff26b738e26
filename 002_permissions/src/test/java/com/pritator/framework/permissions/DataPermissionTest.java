/*
 * Exercises data permissions end to end. Helpers define a table-type data resource over sys_param
 * through the dataresources pages and grant its rows to a user over DWR; each test then logs in as
 * that user to see which values list, save or get refused. Operators come from createOperator and
 * form tokens from token. Stored grants are read back directly through the DataUser services. The
 * last test checks UserDataResourceBean's pruning of tree values with no server call.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.UserDataResourceBean;
import com.pritator.framework.permissions.service.datauser.DataUserService;
import com.pritator.framework.permissions.service.datauser.DataUserVO;
import com.pritator.framework.permissions.service.datauserview.DataUserViewService;
import com.pritator.framework.permissions.service.datauserview.DataUserViewVO;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Data permissions: data resources defined through the pages, granted with DataUserAjax and
 * enforced by PermissionCheck. The business tables are the project's own (sys_param).
 */
public class DataPermissionTest extends WebTestBase {


	/** Defines a table-type data resource over sys_param through the page; returns its data_id. */
	static String define(Browser admin, String name, String requestName, String valueField, String nameField, String... more) throws Exception {
		// The new-record page is fetched first only to take its req_token for doSave. This helper
		// always sends data_type 2, table sys_param and id_field param_id.
		List<String> params = new ArrayList<String>(Arrays.asList("af.actionid", "143", "req_token",
				token(admin.get("/permissions/dataresources/doNew.do", "af.actionid", "142")), "af.data_name", name, "af.data_type", "2",
				"af.request_name", requestName, "af.request_chname", name, "af.table_name", "sys_param", "af.id_field", "param_id",
				"af.value_field", valueField, "af.name_field", nameField));
		// Extra name/value pairs, such as af.sqlstring or af.relation_data_id, are appended after
		// the fixed ones.
		params.addAll(Arrays.asList(more));
		String view = admin.post("/permissions/dataresources/doSave.do", params.toArray(new String[0]));
		assertTrue(view, view.contains("<td>" + name + "</td>"));
		String list = admin.get("/permissions/dataresources/doList.do", "af.actionid", "141", "af.data_name", name);
		// The list is filtered by the new name, so firstPk takes that resource's data_id. Each
		// test therefore uses its own resource name.
		return firstPk(list);
	}

	/**
	 * Builds the parallel DWR arrays for saveDataUser, with one entry per table row; every entry
	 * repeats dataId and sends the flag 1 in both flag arrays. For rows 1 and 3 it sends
	 * [string:D,string:D], [string:1,string:3] and [string:1,string:1] twice. A single empty row
	 * sends string: with nothing after it.
	 */
	static String grant(Browser granter, Integer user, String dataId, String... tableDataIds) throws Exception {
		StringBuilder ids = new StringBuilder(), rows = new StringBuilder(), flags = new StringBuilder();
		for (String row : tableDataIds) {
			// The separator is taken from ids alone, because all three builders grow in step.
			String sep = ids.length() > 0 ? "," : "";
			ids.append(sep).append("string:").append(dataId);
			rows.append(sep).append("string:").append(row);
			flags.append(sep).append("string:1");
		}
		return granter.dwr("DataUserAjax", "saveDataUser", "string:" + user, "Array:[" + ids + "]", "Array:[" + rows + "]",
				"Array:[" + flags + "]", "Array:[" + flags + "]");
	}

	@Test
	public void grantedValuesLimitWhatAnOperatorSeesAndWrites() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		// The sqlstring narrows the resource to the RESOURCE_TYPE group of sys_param, and the
		// request name resources_type ties it to that request field.
		String dataId = define(admin, "资源类别", "resources_type", "value", "outername", "af.sqlstring", " AND groupid='RESOURCE_TYPE'");
		String form = admin.get("/permissions/dataresources/doEdit.do", "af.actionid", "144", "af.pks", dataId);
		assertTrue(admin.post("/permissions/dataresources/doUpdate.do", "af.actionid", "146", "req_token", token(form),
				"af.data_id", dataId, "af.request_chname", "资源类型").contains("<td>资源类型</td>"));
		assertTrue(admin.get("/permissions/dataresources/doView.do", "af.actionid", "145", "af.pks", dataId).contains("sys_param"));
		assertTrue(admin.get("/permissions/dataresources/doRequestSelectDataResources.do", "af.actionid", "149").contains("资源类别"));
		String values = admin.get("/permissions/dataresources/doSelectDataResources.do", "af.actionid", "148",
				"af.request_name", "resources_type");
		// choose(...) carries the data_id, the row's param_id 12, its outername, and the
		// request_chname set by the update above.
		assertTrue(values, values.contains("choose('" + dataId + "', '12', '菜单', '资源类型')"));

		// The operator is given only action ids 1, 12, 121, 122 and 123, which are the resource
		// list, new and save pages this test uses.
		Integer op = createOperator(admin, "dataop", 1, 12, 121, 122, 123);
		assertTrue(grant(admin, op, dataId, "12").contains("true"));
		String granted = admin.dwr("DataUserAjax", "getDataByUserID", "string:" + op);
		// The grant on param_id 12 reads back as data_name 菜单 with datavalue 2, taken from the
		// sys_param value column.
		assertTrue(granted, granted.contains("['data_name']=\"菜单\"") && granted.contains("datavalue=\"2\""));

		Browser dataop = new Browser();
		dataop.login("dataop", "dataop");
		String list = dataop.get("/permissions/resource/doList.do", "af.actionid", "121");
		// With only value 2 granted, the resource list shows 菜单 rows and no 按钮 rows.
		assertTrue(list, list.contains("<td>菜单</td>") && !list.contains("<td>按钮</td>"));
		String refused = dataop.post("/permissions/resource/doSave.do", "af.actionid", "123",
				"req_token", token(dataop.get("/permissions/resource/doNew.do", "af.actionid", "122")),
				"af.resources_name", "ungranted", "af.resources_type", "1");
		// A save with resources_type 1, which was not granted, is refused with the rejected value
		// in the message, and no row is stored.
		assertTrue(refused, refused.contains("验证权限失败:不允许此部分数据:1"));
		assertEquals(null, ResourceTest.named("ungranted"));
		// A save with resources_type left out still succeeds, and the row gets 2, the one granted
		// value.
		dataop.post("/permissions/resource/doSave.do", "af.actionid", "123",
				"req_token", token(dataop.get("/permissions/resource/doNew.do", "af.actionid", "122")), "af.resources_name", "granted");
		assertEquals(Integer.valueOf(2), ResourceTest.named("granted").getResources_type());
		// Builds a LoginInfoBean by hand from the operator's DataUserViewVO rows, to show that the
		// grant also governs a direct ResourceService.insert and not only the web action.
		LoginInfoBean login = new LoginInfoBean();
		login.setUser_id(op);
		login.setLogin_name("dataop");
		login.setUser_type(UserTest.user(op).getUser_type());
		DataUserViewVO grants = new DataUserViewVO();
		grants.setLogin_name("dataop");
		login.setUserDataResource(new UserDataResourceBean(DataUserViewService.getInstance().queryForPageByVo(grants, OtherParam.getInstance()).getData()));
		ResourceVO listed = new ResourceVO();
		listed.setResources_name("listed");
		listed.setResources_type(2);
		// The list passed in is unmodifiable, so any attempt by insert to add to or change it
		// would throw UnsupportedOperationException.
		ResourceService.getInstance().insert(Collections.unmodifiableList(Arrays.asList(listed)), OtherParam.getInstance(login));
		assertEquals(Integer.valueOf(2), ResourceTest.named("listed").getResources_type());

		// After the delete, a list filtered by the resource's name shows no af.pks checkbox.
		admin.get("/permissions/dataresources/doDelete.do", "af.actionid", "147", "af.pks", dataId);
		assertTrue(!admin.get("/permissions/dataresources/doList.do", "af.actionid", "141", "af.data_name", "资源类别")
				.contains("name=\"af.pks\""));
	}

	@Test
	public void aGrantOnAFieldTheVoLacksDoesNotStopItsWrites() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String types = define(admin, "资源类别二", "resources_type", "value", "outername", "af.sqlstring", " AND groupid='RESOURCE_TYPE'");
		String groups = define(admin, "参数分组二", "groupid", "groupid", "groupid");
		Integer op = createOperator(admin, "twofields", 1, 12, 121, 122, 123);
		grant(admin, op, types, "12");
		// Grants two rows: value row 12 on the resources_type resource, and row 1 on a groupid
		// resource for which ResourceVO has no field. The save below must still succeed.
		admin.dwr("DataUserAjax", "saveDataUser", "string:" + op, "Array:[string:" + types + ",string:" + groups + "]",
				"Array:[string:12,string:1]", "Array:[string:1,string:1]", "Array:[string:1,string:1]");

		Browser twofields = new Browser();
		twofields.login("twofields", "twofields");
		String saved = twofields.post("/permissions/resource/doSave.do", "af.actionid", "123",
				"req_token", token(twofields.get("/permissions/resource/doNew.do", "af.actionid", "122")), "af.resources_name", "twofields");
		assertTrue(saved, ResourceTest.named("twofields") != null);
	}

	@Test
	public void onlyChildAccountsGetGrantsAndANonAdminHandsOnOnlyWhatItHolds() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String dataId = define(admin, "参数分组", "groupid", "groupid", "groupid");
		Integer owner = createOperator(admin, "granter", 1, 10, 106, 1401, 1402);
		// The owner receives row 1 of the groupid resource; the child is then created through
		// addOrUpdateUser with parent_id set to the owner.
		grant(admin, owner, dataId, "1");
		String child = dwrValue(admin.dwr("SysUserInfoAjax", "addOrUpdateUser", "Object_Object:{login_name:string:grantee,"
				+ "password:string:x,name:string:x,parent_id:number:" + owner + "}", "Array:[number:1]"), "user_id");

		Browser granter = new Browser();
		granter.login("granter", "granter");
		// User 1 is not the granter's child, so granting to user 1 fails with the child-account
		// message, and reading user 1's grants fails as well.
		assertTrue(grant(granter, 1, dataId, "1").contains("只能读取子帐号信息!"));
		assertTrue(granter.dwr("DataUserAjax", "getDataByUserID", "string:1").contains("只能读取自己帐号下或子帐号信息!"));
		// The granter offers rows 1 and 3 but holds only row 1, so exactly one row, with
		// table_data_id 1, is stored for the child.
		grant(granter, Integer.valueOf(child), dataId, "1", "3");
		DataUserVO vo = new DataUserVO();
		vo.setUser_id(Integer.valueOf(child));
		List<DataUserVO> rows = DataUserService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData();
		assertEquals(1, rows.size());
		assertEquals(Long.valueOf(1), rows.get(0).getTable_data_id());
	}

	@Test
	public void aRelatedResourceIsLimitedToTheValuesGrantedOnItsRelation() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String groups = define(admin, "分组", "groupid", "groupid", "groupid");
		define(admin, "参数值", "param_value", "value", "outername", "af.relation_data_id", groups);
		Integer user = createOperator(admin, "related", 1);
		String select = admin.get("/permissions/dataresources/doSelectDataResources.do", "af.actionid", "148",
				"af.request_name", "param_value", "af.userid", user.toString());
		// Before the user holds any value of the related groups resource, the selector shows the
		// 请先为用户分配 prompt.
		assertTrue(select, select.contains("请先为用户分配"));

		// After a grant with an empty row, the selector opens but lists no parameter values such
		// as 男.
		grant(admin, user, groups, "");
		select = admin.get("/permissions/dataresources/doSelectDataResources.do", "af.actionid", "148",
				"af.request_name", "param_value", "af.userid", user.toString());
		assertTrue(select, select.contains("<h2>选择数据</h2>") && !select.contains("<td>男</td>"));

		// After row 3 of the groups resource is granted, 男 and 未说明 appear and 菜单 does not.
		// pagesize 50 keeps all of them on one page.
		grant(admin, user, groups, "3");
		select = admin.get("/permissions/dataresources/doSelectDataResources.do", "af.actionid", "148",
				"af.request_chname", "参数值", "af.userid", user.toString(), "af.pagesize", "50");
		assertTrue(select, select.contains("<td>男</td>") && select.contains("<td>未说明</td>") && !select.contains("<td>菜单</td>"));
	}

	@Test
	public void treeGrantsKeepOnlyTheTopmostNodes() {
		List<DataUserViewVO> grants = new ArrayList<DataUserViewVO>();
		// In these four area codes, 01 is a prefix of 0102 and of 010203. Only 01 and 02 survive
		// as tree headers, in input order, with their ids 4 and 7, while getRequestValue still
		// returns all four in input order.
		String[][] rows = {{"0102", "5"}, {"01", "4"}, {"010203", "6"}, {"02", "7"}};
		for (String[] row : rows) {
			DataUserViewVO vo = new DataUserViewVO();
			vo.setRequest_name("area");
			vo.setData_type(3);
			vo.setDatavalue(row[0]);
			vo.setTable_data_id(Long.valueOf(row[1]));
			grants.add(vo);
		}
		UserDataResourceBean bean = new UserDataResourceBean(grants);
		assertEquals(Arrays.asList("01", "02"), bean.getTreeHeaderValue().get("area"));
		assertEquals(Arrays.asList("4", "7"), bean.getTreeHeaderValueID().get("area"));
		assertEquals(Arrays.asList("0102", "01", "010203", "02"), bean.getRequestValue("area"));
	}
}
