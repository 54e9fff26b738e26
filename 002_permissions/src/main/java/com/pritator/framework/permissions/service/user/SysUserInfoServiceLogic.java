package com.pritator.framework.permissions.service.user;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

/**
 * Service contract for user records. Besides the inherited basic operations it adds activation,
 * locking, subordinate checks and role-aware create, update and delete.
 */
public interface SysUserInfoServiceLogic extends BasicServiceLogic<SysUserInfoVO>{
	
	/**
	 * Address constant kept alongside FIRST_IP. Its meaning comes from implementations, not from
	 * this interface.
	 */
	String NOJUDGE_IP = "0.0.0.0";
	
	String FIRST_IP = "0.0.0.1";
	
	void activationUser(Integer activaUserId, Integer userId,String mac) throws ServiceException;
	
	void lockUser(Integer activaUserId, Integer userId)throws ServiceException;
	
	/**
	 * The boolean flag controls whether the check extends to subordinates. How it is applied
	 * depends on the implementation.
	 */
	boolean isChildUser(Integer userId,Integer childId,boolean isNeedToSubordinate)  throws ServiceException;
	
	SysUserInfoVO addNewUser(SysUserInfoVO user, List<Integer> roleIds, Integer mainUserId) throws ServiceException;

	SysUserInfoVO updateUser(SysUserInfoVO user, List<Integer> roleIds,	Integer mainUserId) throws ServiceException;

	void deleteUser(Integer id, Integer loginUserId) throws ServiceException;

}
