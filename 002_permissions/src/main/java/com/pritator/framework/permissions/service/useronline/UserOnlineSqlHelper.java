/*
 * Supplies the VoSqlHelper base with the table sys_useronline, key column login_id and sequence
 * seq_sys_useronline for UserOnlineVO.
 */
package com.pritator.framework.permissions.service.useronline;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserOnlineSqlHelper extends VoSqlHelper<UserOnlineVO>{

	public UserOnlineSqlHelper() throws ServiceException {
		super(UserOnlineVO.class);
	}

	/**
	 * Returns null for every vo and otherParam, so this helper adds no special SQL fragments.
	 */
	public Map<String, String> getSpecialSql(UserOnlineVO vo,OtherParam otherParam) {
		return null;
	}

	public String getEntityName() {
		return "sys_useronline";
	}

	public String getIDName() {
		return "login_id";
	}

	public String getSequences() {
		return "seq_sys_useronline";
	}
}
