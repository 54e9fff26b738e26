/*
 * Maps SysUserInfoVO to table sys_userinfo for the VoSqlHelper base class, keyed by user_id, with
 * seq_sys_userinfo named as its sequence.
 */
package com.pritator.framework.permissions.service.user;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class SysUserInfoVoSqlHelper extends VoSqlHelper<SysUserInfoVO> {

	public SysUserInfoVoSqlHelper() throws ServiceException {
		super(SysUserInfoVO.class);
	}

	@Override
	public String getEntityName() {
		return "sys_userinfo";
	}

	@Override
	public String getIDName() {
		return "user_id";
	}

	/**
	 * Returns null for every vo and otherParam, so this type supplies no special SQL map.
	 */
	@Override
	public Map<String, String> getSpecialSql(SysUserInfoVO vo,
			OtherParam otherParam) {
		return null;
	}

	@Override
	public String getSequences() {
		return "seq_sys_userinfo";
	}

}
