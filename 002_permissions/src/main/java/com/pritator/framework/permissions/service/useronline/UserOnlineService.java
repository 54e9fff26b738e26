package com.pritator.framework.permissions.service.useronline;

import com.pritator.framework.basic.service.BasicService;

public class UserOnlineService extends BasicService<UserOnlineVO> implements UserOnlineServiceLogic{

	
	public static UserOnlineServiceLogic getInstance()
	{
		// Looks the implementation up by interface and bean name "userOnlineServiceImpl"; the
		// lookup fails if that bean has another type.
		return getBean(UserOnlineServiceLogic.class, "userOnlineServiceImpl");
	}

}
