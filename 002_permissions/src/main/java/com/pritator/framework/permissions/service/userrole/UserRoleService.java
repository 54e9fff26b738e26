package com.pritator.framework.permissions.service.userrole;

import com.pritator.framework.basic.service.BasicService;

public class UserRoleService extends BasicService<UserRoleVO> implements UserRoleServiceLogic{

	public static UserRoleServiceLogic getInstance() {
 		// Fetched by bean name "userRoleServiceImpl"; a bean of another type makes this lookup fail.
 		return getBean(UserRoleServiceLogic.class, "userRoleServiceImpl");
 	}

}
