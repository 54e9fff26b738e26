/*
 * Ajax queries for role-to-resource data. Two methods parse a role id string, refuse it when
 * parsing gives null, and read the role-resource view service: one returns view rows filtered by
 * the current user as owner, the other only resource ids. A third returns the resources the
 * logged-in user may use, branching on whether their type matches the admin type in system
 * parameters. A fourth loads one role by key with the same owner filter. Service errors are logged
 * and rethrown as an Exception prefixed with a query-failed message.
 */
package com.pritator.framework.permissions.action.roleresources;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewService;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class RoleResourcesAjax extends BasicAjax {
	private static final Logger logger = Logger.getLogger(RoleResourcesAjax.class);
	/**
	 * 查询角色对应的资源
	 * @param role_id
	 * @return
	 * @throws Exception
	 */
	public List<RoleResourcesViewVO> getResourceByRole(String role_id) throws Exception{
		// Any input for which stringToInteger returns null fails here, before a query is run.
		Integer roleid=PublicMethod.stringToInteger(role_id);
		if(roleid==null){
			throw new Exception("role_id null");
		}
		RoleResourcesViewVO vo=new RoleResourcesViewVO();
		vo.setRole_id(roleid);
		vo.setOwner(((LoginInfoBean)super.getLoginInfo()).getUser_id());
		PageBean<RoleResourcesViewVO> pageBean=null;
		try{
			// Paging and sorting come from the request's other parameters; only the page's data
			// list is returned, not its totals.
			pageBean=RoleResourcesViewService.getInstance().queryForPageByVo(vo, super.getOtherParam());	
		}catch(ServiceException e){
			Log.error(logger,e,"queryForPageByVo失败");
			throw new Exception("查询失败！"+e.getMessage());	
		}
		return pageBean.getData();		
	}
	
	/**
	 * 查询角色对应的资源ID
	 * @param role_id
	 * @return
	 * @throws Exception
	 */
	public List<Integer> getResourceIDByRole(String role_id) throws Exception{
		Integer roleid=PublicMethod.stringToInteger(role_id);
		if(roleid==null){
			throw new Exception("role_id null");
		}
		try{
			List<String> roleIds=new ArrayList<String>();
			// The service takes a list of role ids, so the single raw string is wrapped; the ids
			// are read from the "resource_id" entry of the returned map with an unchecked cast to
			// List<Integer>.
			roleIds.add(role_id);
			return (List<Integer>) RoleResourcesViewService.getInstance().getRoleResources(roleIds).get("resource_id");
		}catch(ServiceException e){
			Log.error(logger,e,"queryForPageByVo失败");
			throw new Exception("查询失败！"+e.getMessage());	
		}
	}

	public List<?> getUserAllResouce() throws Exception {
		try{
			Integer admin=PublicMethod.stringToInteger(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()));
			//是否是管理员
			if(admin.equals(((LoginInfoBean)super.getLoginInfo()).getUser_type())){
				OtherParam otherParam = OtherParam.getInstance();
			    otherParam.getSpecialField().getOrderBySpecial().put("sort", "");
				ResourceVO vo=new ResourceVO();
				vo.setStatus(PublicMethod.stringToInteger(SysParam.getValue(StaticBean.PARAM_STATUS.getGroup(), StaticBean.PARAM_STATUS.ALLOW.toString())));
				return ResourceService.getInstance().queryForPageByVo(vo, otherParam).getData();
			}else{
				// Non-admins get the role service's per-user resource list, keyed by their user
				// id.
				return SysRoleInfoService.getInstance().getUserResource(((LoginInfoBean)super.getLoginInfo()).getUser_id());
			}
			
		}catch(ServiceException e){
			Log.error(logger,e,"getUserResource失败");
			throw new Exception("查询失败！"+e.getMessage());	
		}	
	}

	public SysRoleInfoVO getRoleInfo(Integer roleid) throws Exception {
		SysRoleInfoVO vo=new SysRoleInfoVO();
		vo.setRole_id(roleid);
		vo.setOwner(((LoginInfoBean)super.getLoginInfo()).getUser_id());
		try{
			// The lookup VO carries both the role id and the current user's id as owner when
			// passed to findByPk.
			return SysRoleInfoService.getInstance().findByPk(vo, super.getOtherParam());
		}catch(ServiceException e){
			Log.error(logger,e,"findByPk失败");
			throw new Exception("查询失败！"+e.getMessage());	
		}	
	}
	
}
