/*
 * Maps UserRoleVO to the table sys_userrole for the VoSqlHelper base, with no key column, sequence
 * or special SQL.
 */
package com.pritator.framework.permissions.service.userrole;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserRoleVoSqlHelper extends VoSqlHelper<UserRoleVO>{

	public UserRoleVoSqlHelper() throws ServiceException {
		super(UserRoleVO.class);
	}

	public Map<String, String> getSpecialSql(UserRoleVO vo,OtherParam otherParam) {
		return null;
	}

	public String getEntityName() {
		return "sys_userrole";
	}

	/**
	 * Returns null where the online-user helper names login_id, so no identifier column is
	 * declared.
	 */
	public String getIDName() {
		return null;
	}

	public String getSequences() {
		return null;
	}
}
