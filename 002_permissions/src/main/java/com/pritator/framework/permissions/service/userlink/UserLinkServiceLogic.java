/*
 * Service contract for quick links; getUserLink yields the links matching a link id and user that
 * pass the user's permission check.
 */
package com.pritator.framework.permissions.service.userlink;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

public interface UserLinkServiceLogic extends BasicServiceLogic<UserLinkVO>{
	/**
	 * 获取用户link
	 * @param userId
	 * @throws ServiceException
	 */
	List<UserLinkVO> getUserLink(Integer indexLinkId,Integer userId)throws ServiceException;
}
