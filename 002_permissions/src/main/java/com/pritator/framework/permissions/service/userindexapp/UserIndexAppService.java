/*
 * Service for UserIndexAppVO that inherits all behaviour from BasicService; getInstance fetches
 * the bean named userIndexAppServiceImpl through getBean.
 */
package com.pritator.framework.permissions.service.userindexapp;

import com.pritator.framework.basic.service.BasicService;

public class UserIndexAppService extends BasicService<UserIndexAppVO> implements UserIndexAppServiceLogic{

	public static UserIndexAppServiceLogic getInstance() {
		return getBean(UserIndexAppServiceLogic.class, "userIndexAppServiceImpl");
	}

}
