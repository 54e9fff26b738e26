/*
 * Maps SysTableForeignVO to sys_table_foreign for VoSqlHelper. Unlike the field and task helpers,
 * it names no ID column and no sequence, and it adds no special SQL.
 */
package com.pritator.framework.permissions.service.tableforeign;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 基础表参照表，具体处理类
 */
public class SysTableForeignSqlHelper extends VoSqlHelper<SysTableForeignVO> {

	public SysTableForeignSqlHelper() throws ServiceException {
		super(SysTableForeignVO.class);
	}

	public String getEntityName() {
		return "sys_table_foreign";
	}

	/**
	 * The name is null because the VO holds only the three link ids stid, fo_stid and fo_sfid,
	 * with no key field of its own.
	 */
	public String getIDName() {
		return null;
	}

	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(SysTableForeignVO vo,
			OtherParam otherParam) {
		return null;
	}

}
