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
	 * Stored address of a user whose login IP is not restricted; FIRST_IP marks one not yet bound.
	 */
	String NOJUDGE_IP = "0.0.0.0";
	
	String FIRST_IP = "0.0.0.1";
	
	void activationUser(Integer userId, Integer operUserId,String contentPath) throws ServiceException;
	
	void lockUser(Integer userId, Integer operUserId)throws ServiceException;
	
	/**
	 * Whether childId is userId or a user below it; isEqual says whether userId itself counts.
	 */
	boolean isChildUser(Integer userId,Integer childId,boolean isEqual)  throws ServiceException;
	
	SysUserInfoVO addNewUser(SysUserInfoVO user, List<Integer> roleIds, Integer mainUserId) throws ServiceException;

	SysUserInfoVO updateUser(SysUserInfoVO user, List<Integer> roleIds,	Integer mainUserId) throws ServiceException;

	void deleteUser(Integer id, Integer loginUserId) throws ServiceException;

}
