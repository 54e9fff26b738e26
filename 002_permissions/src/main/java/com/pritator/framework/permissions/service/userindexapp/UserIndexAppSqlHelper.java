/*
 * Binds UserIndexAppVO to table sys_userindexapp, with appid as the identifier column, for the
 * VoSqlHelper base class.
 */
package com.pritator.framework.permissions.service.userindexapp;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserIndexAppSqlHelper extends VoSqlHelper<UserIndexAppVO> {

	public UserIndexAppSqlHelper() throws ServiceException {
		super(UserIndexAppVO.class);
	}

	@Override
	public String getEntityName() {
		return "sys_userindexapp";
	}

	@Override
	public String getIDName() {
		return "appid";
	}

	/**
	 * Returns null, so no sequence name is given for this table, unlike helpers that name one.
	 */
	@Override
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(UserIndexAppVO vo,
			OtherParam otherParam) {
		return null;
	}

}
