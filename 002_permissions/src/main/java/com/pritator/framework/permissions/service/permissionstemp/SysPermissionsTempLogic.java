package com.pritator.framework.permissions.service.permissionstemp;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;

import java.util.List;

/**
 * 对用户具有的权限进行临时缓存
 */
public interface SysPermissionsTempLogic extends BasicServiceLogic<SysPermissionsTempVO> {

	/**
	 * 获取用户具有的全部权限
	 * @param sessionID
	 * @param userID
	 * @throws ServiceException
	 */
	public List<SysRoleInfoVO> getUserPermissions(String sessionID, Integer userID)
			throws ServiceException;

	/**
	 * 将全部资源赋给用户
	 * @param userID
	 * @throws ServiceException
	 */
	public void getAllResources(Integer userID) throws ServiceException;

}
