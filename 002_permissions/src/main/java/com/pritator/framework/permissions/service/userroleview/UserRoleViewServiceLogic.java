/*
 * Contract for the user-role view service, extending the basic operations with one lookup.
 */
package com.pritator.framework.permissions.service.userroleview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

public interface UserRoleViewServiceLogic extends BasicServiceLogic<UserRoleViewVO>{

	/**
	 * Returns the single matching record; the implementation throws ServiceException unless
	 * exactly one row matches.
	 */
	public UserRoleViewVO  findByVo(UserRoleViewVO vo, List<Object> paramData,OtherParam otherParam)throws ServiceException;
}
