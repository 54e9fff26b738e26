/*
 * Points the VoSqlHelper base for UserIndexAppViewVO at view_userindexapp, keyed by appid; it
 * names no sequence and returns null as its special SQL map for every input.
 */
package com.pritator.framework.permissions.service.userindexappview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserIndexAppViewSqlHelper extends VoSqlHelper<UserIndexAppViewVO> {
	
	public UserIndexAppViewSqlHelper()
			throws ServiceException {
		super(UserIndexAppViewVO.class);
	}

	@Override
	public String getEntityName() {
		return "view_userindexapp";
	}

	@Override
	public String getIDName() {
		return "appid";
	}

	@Override
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(UserIndexAppViewVO vo,
			OtherParam otherParam) {
		return null;
	}

}
