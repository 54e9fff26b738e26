/*
 * Tests resources through ResourceAction pages and ResourceAjax calls. A resource is created,
 * edited, viewed, listed and deleted by form. A parent and child are built, read and removed by
 * DWR. named reads rows straight through ResourceService so the tests can check what was stored.
 */
package com.pritator.framework.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;

import org.junit.Test;

/**
 * Resources: ResourceAction pages and ResourceAjax.
 */
public class ResourceTest extends WebTestBase {

	/**
	 * Returns the first resource row matching the name, or null when there is none, so callers can
	 * assert that a row was deleted.
	 */
	static ResourceVO named(String name) throws Throwable {
		ResourceVO vo = new ResourceVO();
		vo.setResources_name(name);
		java.util.List<ResourceVO> found = ResourceService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData();
		return found.isEmpty() ? null : found.get(0);
	}


	@Test
	public void resourcePages() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String form = admin.get("/permissions/resource/doNew.do", "af.actionid", "122");
		// The new form already carries 123, the actionid that the save below posts.
		assertTrue(form, form.contains("value=\"123\""));
		admin.post("/permissions/resource/doSave.do", "af.actionid", "123", "req_token", token(form), "af.resources_name", "报表",
				"af.resources_type", "2", "af.parent_id", "1", "af.status", "1", "af.sort", "90");
		String id = named("报表").getResources_id().toString();
		// The posted sort of 90 is stored as the integer 90.
		assertEquals(Integer.valueOf(90), named("报表").getSort());

		form = admin.get("/permissions/resource/doEdit.do", "af.actionid", "124", "af.pks", id);
		assertTrue(form.contains("value=\"报表\""));
		assertTrue(admin.post("/permissions/resource/doUpdate.do", "af.actionid", "125", "req_token", token(form),
				"af.resources_id", id, "af.resources_name", "报表中心").contains("<td>报表中心</td>"));
		assertTrue(admin.get("/permissions/resource/doView.do", "af.actionid", "126", "af.pks", id).contains("报表中心"));
		// af.ob$sort passes an ordering field with value 2 to the list page.
		assertTrue(admin.get("/permissions/resource/doList.do", "af.actionid", "121", "af.parent_id", "1", "af.ob$sort", "2").contains("报表中心"));
		assertTrue(admin.get("/permissions/resource/doListForDataResources.do", "af.actionid", "128").contains("选择资源"));
		assertFalse(admin.get("/permissions/resource/doDelete.do", "af.actionid", "127", "af.pks", id).contains("报表中心"));
	}

	@Test
	public void resourceTreeThroughDwr() throws Throwable {
		Browser admin = new Browser();
		admin.login("admin", "admin");
		String parent = dwrValue(admin.dwr("ResourceAjax", "addResource",
				"Object_Object:{resources_name:string:tree,resources_type:number:2,parent_id:number:1,status:number:1}"), "resources_id");
		String child = dwrValue(admin.dwr("ResourceAjax", "addResource",
				"Object_Object:{resources_name:string:leaf,resources_type:number:1,parent_id:number:" + parent + ",status:number:0}"),
				"resources_id");
		// The children of the new parent include leaf.
		assertTrue(admin.dwr("ResourceAjax", "getResourceByParentId", "string:" + parent).contains("\"leaf\""));
		admin.dwr("ResourceAjax", "updateResource", "Object_Object:{resources_id:number:" + child + ",resources_name:string:leaf2}");
		assertTrue(admin.dwr("ResourceAjax", "getResourceById", "string:" + child).contains("\"leaf2\""));
		String all = admin.dwr("ResourceAjax", "getAllResources");
		// getAllResources lists tree but leaves out leaf2, the child saved with status 0.
		assertTrue(all.contains("\"tree\"") && !all.contains("\"leaf2\""));

		// Deleting only the parent also removes the child, as both lookups below return null.
		admin.dwr("ResourceAjax", "deleteResource", "number:" + parent);
		assertEquals(null, named("tree"));
		assertEquals(null, named("leaf2"));
	}
}
