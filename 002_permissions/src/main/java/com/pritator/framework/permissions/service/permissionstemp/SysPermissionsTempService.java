/*
 * Rebuilds a per-user temporary permission table from the user's role assignments and returns the
 * user's role summaries. getUserPermissions clears the user's rows, walks each of the user's roles
 * through the role-resource view, and writes one row per distinct resource. It then reads the role
 * details from the user-role view. getAllResources clears the same rows and fills them with every
 * resource from the resource table instead. Both methods delete before inserting, so each call
 * replaces the user's cached rows rather than adding to them. The collaborating services are set
 * through setters and used without null checks.
 */
package com.pritator.framework.permissions.service.permissionstemp;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.resource.ResourceServiceLogic;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewServiceLogic;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewVO;
import com.pritator.framework.permissions.service.userrole.UserRoleServiceLogic;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewServiceLogic;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewVO;

import java.util.ArrayList;
import java.util.List;

public class SysPermissionsTempService extends BasicService<SysPermissionsTempVO> implements SysPermissionsTempLogic {

	/**
	 * 角色资源视图
	 */
	private RoleResourcesViewServiceLogic roleResourcesViewService;

	/**
	 * 用户角色视图
	 */
	private UserRoleViewServiceLogic userRoleViewService;

	/**
	 * 用户角色关系表
	 */
	private UserRoleServiceLogic userRoleService;

	/**
	 * 资源表
	 */
	private ResourceServiceLogic resourceService;

	/**
	 * @return SysPermissionsTempLogic
	 */
	public static SysPermissionsTempLogic getInstance() {
		// Looks up the implementation through the inherited getBean, using the interface type and
		// the bean name "sysPermissionsTempServiceImpl".
		return getBean(SysPermissionsTempLogic.class, "sysPermissionsTempServiceImpl");
	}


	@Override
	public List<SysRoleInfoVO> getUserPermissions(String sessionID, Integer userID) throws ServiceException {
		OtherParam otherParam = OtherParam.getInstance();
		SysPermissionsTempVO tempVo = new SysPermissionsTempVO();
		// Only user_id is set on this VO, so the user id is the sole criterion passed to the
		// delete.
		tempVo.setUser_id(userID);
		// 先清空数据表
		super.deleteByVo(tempVo, otherParam);
		// 获取当前用户拥有的角色
		UserRoleVO userRoleVo = new UserRoleVO();
		userRoleVo.setUser_id(userID);
		PageBean<UserRoleVO> userRoleBean = userRoleService.queryForPageByVo(userRoleVo, otherParam);
		// A user with no roles gets null. The user's cached rows were already deleted above, so
		// the user is left with none.
		if (userRoleBean.getDataSize() < 1) {
			return null;
		}
		List<SysPermissionsTempVO> tempVos = new ArrayList<SysPermissionsTempVO>();
		/**
		 * 当前用户拥有的权限资源
		 */
		List<Integer> resourceIds = new ArrayList<Integer>();
		// One query VO is reused for every role. Only role_id changes per iteration, so each query
		// filters by the current role alone.
		RoleResourcesViewVO roleResourcesVo = new RoleResourcesViewVO();
		for (UserRoleVO userRole : userRoleBean.getData()) {
			roleResourcesVo.setRole_id(userRole.getRole_id());
			PageBean<RoleResourcesViewVO> pageBean = roleResourcesViewService.queryForPageByVo(roleResourcesVo,
					otherParam);
			// 查询出各个角色具有的权限列表并保存到数据表中
			if (pageBean.getDataSize() > 0)
				for (RoleResourcesViewVO vo : pageBean.getData()) {
					// Rows are deduplicated by resource id. A resource reachable through several
					// roles is stored once, tagged with the first role that supplied it. For
					// example, if role A grants 1 and 2 and role B grants 2 and 3, the rows are
					// 1/A, 2/A and 3/B.
					if (resourceIds.indexOf(vo.getResources_id()) == -1) {
						SysPermissionsTempVO permissionVo = new SysPermissionsTempVO();
						permissionVo.setUser_id(userID);
						permissionVo.setRole_id(vo.getRole_id());
						permissionVo.setRole_name(vo.getRole_name());
						permissionVo.setResources_id(vo.getResources_id());
						permissionVo.setResources_name(vo.getResources_name());
						permissionVo.setResources_type(vo.getResources_type());
						permissionVo.setCommand(vo.getCommand());
						permissionVo.setMethod(vo.getMethod());
						permissionVo.setParent_id(vo.getParent_id());
						permissionVo.setIsend(vo.getIsend());
						permissionVo.setIsroot(vo.getIsroot());
						permissionVo.setSort(vo.getSort());
						permissionVo.setMenuico(vo.getMenuico());
						permissionVo.setButtonclass(vo.getButtonclass());
						permissionVo.setButtonevent(vo.getButtonevent());
						permissionVo.setPageid(vo.getPageid());
						tempVos.add(permissionVo);
						resourceIds.add(vo.getResources_id());
					}
				}
		}
		/**
		 * 判断临时表中是否有数据
		 */
		if (tempVos.size() > 0) {
			// All collected rows are written in one insert. The role list is then queried by
			// user_id alone, so it is not limited to the roles that contributed rows.
			super.insert(tempVos, otherParam);

			UserRoleViewVO vo = new UserRoleViewVO();
			vo.setUser_id(userID);

			PageBean<UserRoleViewVO> pageBean = userRoleViewService.queryForPageByVo(vo, otherParam);
			List<SysRoleInfoVO> role = new ArrayList<SysRoleInfoVO>();
			// Builds one SysRoleInfoVO per view row, in query order, copying role_description into
			// description along with the name, id and indexurl.
			for (int i = 0; i < pageBean.getDataSize(); i++) {
				vo = pageBean.getData().get(i);
				SysRoleInfoVO roleVo = new SysRoleInfoVO();
				roleVo.setRole_name(vo.getRole_name());
				roleVo.setRole_id(vo.getRole_id());
				roleVo.setDescription(vo.getRole_description());
				roleVo.setIndexurl(vo.getIndexurl());
				role.add(roleVo);
			}
			return role;
		} else {
			// The result is null, not an empty list, when the user has roles but they grant no
			// resources. Callers see null both here and in the no-role case above.
			return null;
		}
	}

	/**
	 * 将全部资源赋给用户
	 * 
	 * @param userID
	 * @throws ServiceException
	 */
	@Override
	public void getAllResources(Integer userID) throws ServiceException {
		// Uses the same clear-then-fill pattern as getUserPermissions, but no roles are involved.
		OtherParam otherParam = OtherParam.getInstance();
		SysPermissionsTempVO tempVo = new SysPermissionsTempVO();
		tempVo.setUser_id(userID);
		// 先清空数据表
		super.deleteByVo(tempVo, otherParam);

		// With an empty ResourceVO no field narrows the query. Each returned resource becomes one
		// row for the user, with role_id and role_name left unset.
		PageBean<ResourceVO> pageBean = resourceService.queryForPageByVo(new ResourceVO(), otherParam);
		List<SysPermissionsTempVO> tempVos = new ArrayList<SysPermissionsTempVO>();
		for (ResourceVO vo : pageBean.getData()) {
			SysPermissionsTempVO permissionVo = new SysPermissionsTempVO();
			permissionVo.setUser_id(userID);
			permissionVo.setResources_id(vo.getResources_id());
			permissionVo.setResources_name(vo.getResources_name());
			permissionVo.setResources_type(vo.getResources_type());
			permissionVo.setCommand(vo.getCommand());
			permissionVo.setMethod(vo.getMethod());
			permissionVo.setParent_id(vo.getParent_id());
			permissionVo.setIsend(vo.getIsend());
			permissionVo.setIsroot(vo.getIsroot());
			permissionVo.setSort(vo.getSort());
			permissionVo.setMenuico(vo.getMenuico());
			permissionVo.setButtonclass(vo.getButtonclass());
			permissionVo.setButtonevent(vo.getButtonevent());
			permissionVo.setPageid(vo.getPageid());
			tempVos.add(permissionVo);
		}
		super.insert(tempVos, otherParam);
	}


	/**
	 * @param roleResourcesViewService
	 *            the roleResourcesViewService to set
	 */
	public void setRoleResourcesViewService(RoleResourcesViewServiceLogic roleResourcesViewService) {
		// getUserPermissions dereferences userRoleService, roleResourcesViewService and
		// userRoleViewService; getAllResources uses only resourceService. Each must be set before
		// the method that uses it runs.
		this.roleResourcesViewService = roleResourcesViewService;
	}


	/**
	 * @param userRoleViewService
	 *            the userRoleViewService to set
	 */
	public void setUserRoleViewService(UserRoleViewServiceLogic userRoleViewService) {
		this.userRoleViewService = userRoleViewService;
	}


	/**
	 * @param userRoleService
	 *            the userRoleService to set
	 */
	public void setUserRoleService(UserRoleServiceLogic userRoleService) {
		this.userRoleService = userRoleService;
	}


	/**
	 * @param resourceService
	 *            the resourceService to set
	 */
	public void setResourceService(ResourceServiceLogic resourceService) {
		this.resourceService = resourceService;
	}


}
