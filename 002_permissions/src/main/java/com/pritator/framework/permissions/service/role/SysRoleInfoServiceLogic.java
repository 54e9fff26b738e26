package com.pritator.framework.permissions.service.role;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.roleresourcesview.RoleResourcesViewVO;

import java.util.List;

/**
 * Role operations that go beyond basic CRUD and check each resource against the resources of the
 * role's owner.
 */
public interface SysRoleInfoServiceLogic extends	BasicServiceLogic<SysRoleInfoVO>{
	/**
	 * 创建或者修改角色
	 * 
	 * @param vo
	 *            角色实体
	 * @param resids
	 *            角色拥有的资源ID
	 * @param isAdmin
	 *            是否管理员
	 * @throws ServiceException
	 *             操作异常
	 */
	public void addOrUpdateRole(SysRoleInfoVO vo, List<Integer> resids,boolean isAdmin)
			throws ServiceException;

	/**
	 * 获取用户拥有的有效资源
	 * 
	 * @param userid
	 *            用户 ID
	 * @throws ServiceException
	 *             操作异常
	 * @return 返回结果集
	 */
	public List<RoleResourcesViewVO> getUserResource(Integer userid) throws ServiceException;
	/**
	 * 获取用户拥有的有效资源ID
	 * @param userid 用户 ID
	 * @return 资源ID列表
	 * @throws ServiceException 操作异常
	 */
	public List<Integer> getUserResourceIDs(Integer userid) throws ServiceException;
}
