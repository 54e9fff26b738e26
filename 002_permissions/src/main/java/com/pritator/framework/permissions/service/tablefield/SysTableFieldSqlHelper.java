/*
 * Tells the generic VoSqlHelper how SysTableFieldVO is stored: entity sys_table_field, ID column
 * sfid and sequence seq_sys_table_field.
 */
package com.pritator.framework.permissions.service.tablefield;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 表字段，具体处理类
 */
public class SysTableFieldSqlHelper extends VoSqlHelper<SysTableFieldVO> {

	public SysTableFieldSqlHelper() throws ServiceException {
		super(SysTableFieldVO.class);
	}

	public String getEntityName() {
		return "sys_table_field";
	}

	public String getIDName() {
		return "sfid";
	}

	public String getSequences() {
		return "seq_sys_table_field";
	}

	@Override
	public Map<String, String> getSpecialSql(SysTableFieldVO vo,
			OtherParam otherParam) {
		// Returning null adds no special SQL, whatever the VO or parameter.
		return null;
	}

}
