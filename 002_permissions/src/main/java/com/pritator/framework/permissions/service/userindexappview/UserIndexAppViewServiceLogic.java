/*
 * Contract for the user's home-page applications; getUserIndexApp returns view rows for an appid
 * and user that pass that user's permission check.
 */
package com.pritator.framework.permissions.service.userindexappview;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

public interface UserIndexAppViewServiceLogic extends BasicServiceLogic<UserIndexAppViewVO>{
	/**
	 * 获取首页应用
	 * @param user_id
	 * @throws ServiceException
	 */
	List<UserIndexAppViewVO> getUserIndexApp(Integer appid,Integer user_id)throws ServiceException;
}
