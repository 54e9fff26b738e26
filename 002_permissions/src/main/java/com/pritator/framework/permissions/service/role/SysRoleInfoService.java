/*
 * Creates or updates a role and rebuilds its role-resource links, and finds which resources a user
 * reaches through the roles assigned to them. A resource lookup goes from the user to their
 * user-role rows, then to the role IDs as strings, then to the role-resource view service. That
 * service returns a map that holds both the resource rows and the resource IDs under two keys.
 * addOrUpdateRole runs this lookup for the role's owner to limit which resources a non-admin may
 * grant. The three collaborator services are set through setters and must be injected before any
 * method runs.
 */
package com.pritator.framework.permissions.service.role;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.roleresources.RoleResourcesServiceLogic;
import com.pritator.framework.permissions.service.roleresources.RoleResourcesVO;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewServiceLogic;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewVO;
import com.pritator.framework.permissions.service.userrole.UserRoleServiceLogic;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SysRoleInfoService extends BasicService<SysRoleInfoVO> implements
		SysRoleInfoServiceLogic {
	/**
	 * 角色资源关联视图 service
	 */
	private RoleResourcesViewServiceLogic roleResourcesViewService;
	/**
	 * 用户角色关联实体 service
	 */
	private UserRoleServiceLogic userRoleService;
	/**
	 * 角色资源关联实体 service
	 */
	private RoleResourcesServiceLogic roleResourcesService;

	/**
	 * Looks the implementation up by its interface and the bean name "sysRoleInfoServiceImpl", so
	 * that name must match the registered bean.
	 */
	public static SysRoleInfoServiceLogic getInstance() {
		return getBean(SysRoleInfoServiceLogic.class, "sysRoleInfoServiceImpl");
	}

	@Override
	public void addOrUpdateRole(SysRoleInfoVO vo, List<Integer> resids, boolean isAdmin)
			throws ServiceException {
		// The owner and the role name must both be non-empty; if either is missing the call stops
		// before anything is written.
		if (PublicMethod.isEmptyStr(vo.getOwner(),vo.getRole_name())) {
			throw new ServiceException("创建者为空");
		}
		OtherParam otherParam = OtherParam.getInstance();
		//获取创建者,可分配的资源
		List<Integer> ownerResourceIds=this.getUserResourceIDs(vo.getOwner());
		boolean edit=false;
		if (PublicMethod.isEmptyStr(vo.getRole_id())) {
			super.insert(vo, otherParam);
		} else {
			edit=true;
			SysRoleInfoVO qvo = new SysRoleInfoVO();
			qvo.setRole_id(vo.getRole_id());
			qvo.setOwner(vo.getOwner());
			// For a non-admin, the update goes ahead only when a row matches both the role ID and
			// the owner, that is, when the caller owns the role; admins skip this query.
			if (!isAdmin && super.queryForPageByVo(qvo, OtherParam.getInstance()).getDataSize() < 1) {
				throw new ServiceException("无权修改该角色");
			}
			super.updateByPk(vo, otherParam);
		}
		List<RoleResourcesVO> rrvos = new ArrayList<RoleResourcesVO>();
		// Requested IDs outside the owner's set are dropped without an error unless isAdmin is
		// set; for example, an owner holding [1,2] who asks for [2,3] gets one link, for resource
		// 2.
		for (Integer resid : resids) {
			if (ownerResourceIds.indexOf(resid)==-1&&!isAdmin) {//用户没有分配资格不能分配给角色
				continue;
			}
			RoleResourcesVO rrvo = new RoleResourcesVO();
			rrvo.setResources_id(resid);
			rrvo.setRole_id(vo.getRole_id());
			rrvos.add(rrvo);
		}
		// Old links are deleted only when at least one new link survives the filter, so an edit
		// that would leave the role with no resources throws and keeps the existing links; the
		// role row's insert or update above has already been issued by then.
		if (rrvos.size()>=1) {
			if (edit) {
				RoleResourcesVO drrvo=new RoleResourcesVO();
				drrvo.setRole_id(vo.getRole_id());
				roleResourcesService.deleteByVo(drrvo, otherParam);
			}
			roleResourcesService.insert(rrvos, otherParam);
		}else {
			throw new ServiceException("当前角色所分配的有效资源为空");
		}
		
	}

	@Override
	public List<RoleResourcesViewVO> getUserResource(Integer userid) throws ServiceException {
		return (List<RoleResourcesViewVO>) getUserResourceMap(userid).get(RoleResourcesViewServiceLogic.RESOURCE);
	}
	@Override
	public List<Integer> getUserResourceIDs(Integer userid)
			throws ServiceException {
		return (List<Integer>) getUserResourceMap(userid).get(RoleResourcesViewServiceLogic.RESOURCE_ID);
	}
	/**
	 * Returns whatever map getRoleResources builds, and callers cast the entry for their key, so
	 * the key constants and the list element types must stay in step with that method.
	 */
	private Map<String,List<?>> getUserResourceMap(Integer userid) throws ServiceException{
		UserRoleVO urvo=new UserRoleVO();
		urvo.setUser_id(userid);
		PageBean<UserRoleVO> urPageBean=userRoleService.queryForPageByVo(urvo,OtherParam.getInstance());
		if (urPageBean.getDataSize()<1) {
			throw new ServiceException("创建者没有分配任何角色");
		}
		List<String> roleIds=new ArrayList<String>();
		for (UserRoleVO userRoleVo : urPageBean.getData()) {
			roleIds.add(userRoleVo.getRole_id().toString());
		}
		return roleResourcesViewService.getRoleResources(roleIds);
	}
	public void setRoleResourcesViewService(RoleResourcesViewServiceLogic roleResourcesViewService) {
		this.roleResourcesViewService = roleResourcesViewService;
	}

	public void setUserRoleService(UserRoleServiceLogic userRoleService) {
		this.userRoleService = userRoleService;
	}

	public void setRoleResourcesService(RoleResourcesServiceLogic roleResourcesService) {
		this.roleResourcesService = roleResourcesService;
	}
}
