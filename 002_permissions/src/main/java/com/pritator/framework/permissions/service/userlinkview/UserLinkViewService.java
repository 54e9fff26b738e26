/*
 * Service for UserLinkViewVO relying wholly on BasicService; getInstance obtains the bean named
 * userLinkViewServiceImpl via getBean.
 */
package com.pritator.framework.permissions.service.userlinkview;

import com.pritator.framework.basic.service.BasicService;

public class UserLinkViewService extends BasicService<UserLinkViewVO> implements  UserLinkViewServiceLogic{

	public static UserLinkViewServiceLogic getInstance(){
		return getBean(UserLinkViewServiceLogic.class, "userLinkViewServiceImpl");
	}

}
