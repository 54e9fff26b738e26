/*
 * Points UserRoleViewVO at view_userrole for the VoSqlHelper base, with no key column, sequence or
 * special SQL.
 */
package com.pritator.framework.permissions.service.userroleview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserRoleViewVoSqlHelper extends VoSqlHelper<UserRoleViewVO>{

	public UserRoleViewVoSqlHelper() throws ServiceException {
		super(UserRoleViewVO.class);
	}

	public Map<String, String> getSpecialSql(UserRoleViewVO vo,OtherParam otherParam) {
		return null;
	}

	public String getEntityName() {
		return "view_userrole";
	}

	/**
	 * Returns a null key column, as UserRoleVoSqlHelper does; findByVo builds its query from the
	 * vo's fields instead.
	 */
	public String getIDName() {
		return null;
	}

	public String getSequences() {
		return null;
	}
}
