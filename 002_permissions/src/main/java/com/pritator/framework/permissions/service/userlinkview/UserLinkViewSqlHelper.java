/*
 * Tells the VoSqlHelper base that UserLinkViewVO rows live in view_userlinkview, identified by
 * linkid, with no sequence name and a null special SQL map for any input.
 */
package com.pritator.framework.permissions.service.userlinkview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class UserLinkViewSqlHelper extends VoSqlHelper<UserLinkViewVO> {
	public UserLinkViewSqlHelper()
			throws ServiceException {
		super(UserLinkViewVO.class);
	}

	@Override
	public String getEntityName() {
		return "view_userlinkview";
	}

	@Override
	public String getIDName() {
		return "linkid";
	}

	@Override
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(UserLinkViewVO vo,
			OtherParam otherParam) {
		return null;
	}
}
