/*
 * Maps SysPermissionsTempVO onto table sys_permissionstemp with primary key id for the VoSqlHelper
 * base. It returns null for both the sequence name and the special-SQL map.
 */
package com.pritator.framework.permissions.service.permissionstemp;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class SysPermissionsTempVoSqlHelper extends VoSqlHelper<SysPermissionsTempVO> {

	/**
	 * 构造函数
	 */
	public SysPermissionsTempVoSqlHelper() throws ServiceException {
		super(SysPermissionsTempVO.class);
	}

	/** * 获取实体名称 */
	public String getEntityName() {
		return "sys_permissionstemp";
	}

	/** * 获取主键名称 */
	public String getIDName() {
		return "id";
	}

	/** * 获取序列名称 */
	public String getSequences() {
		// No sequence is named here, unlike the resource helper, which supplies one.
		return null;
	}

	/** * 获取特别的SQL */
	@Override
	public Map<String, String> getSpecialSql(SysPermissionsTempVO vo, OtherParam otherParam) {
		return null;
	}
}
