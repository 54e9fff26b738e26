/*
 * Maps UserLinkVO to table sys_userlink for the VoSqlHelper base, with linkid as identifier and
 * seq_sys_userlink as its sequence; the special SQL map is null for every input.
 */
package com.pritator.framework.permissions.service.userlink;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserLinkSqlHelper extends VoSqlHelper<UserLinkVO> {

	public UserLinkSqlHelper() throws ServiceException {
		super(UserLinkVO.class);
	}

	@Override
	public String getEntityName() {
		return "sys_userlink";
	}

	@Override
	public String getIDName() {
		return "linkid";
	}

	@Override
	public String getSequences() {
		return "seq_sys_userlink";
	}

	@Override
	public Map<String, String> getSpecialSql(UserLinkVO vo,
			OtherParam otherParam) {
		return null;
	}

}
