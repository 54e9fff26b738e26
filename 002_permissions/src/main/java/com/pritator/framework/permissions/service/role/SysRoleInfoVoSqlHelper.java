/*
 * Maps the role value object to the sys_roleinfo table, with role_id as its key column and
 * seq_sys_roleinfo as its sequence name for the shared SQL builder; getSpecialSql returns null, so
 * it adds no extra SQL fragments.
 */
package com.pritator.framework.permissions.service.role;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class SysRoleInfoVoSqlHelper extends VoSqlHelper<SysRoleInfoVO> {

	public SysRoleInfoVoSqlHelper() throws ServiceException {
		super(SysRoleInfoVO.class);
	}

	public String getEntityName() {
		return "sys_roleinfo";
	}

	public String getIDName() {
		return "role_id";
	}
	public String getSequences() {
		return "seq_sys_roleinfo";
	}

	@Override
	public Map<String, String> getSpecialSql(SysRoleInfoVO vo,
			OtherParam otherParam) {
		return null;
	}

}
