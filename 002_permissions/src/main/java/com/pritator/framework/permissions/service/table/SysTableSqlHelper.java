/*
 * Maps SysTableVO to its table, key column and sequence for the framework's SQL builder.
 */
package com.pritator.framework.permissions.service.table;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 系统配置表SQL帮助类
 */
public class SysTableSqlHelper extends VoSqlHelper<SysTableVO> {

	/**
	 * 无参数构造方法
	 * 
	 * @throws ServiceException
	 */
	public SysTableSqlHelper() throws ServiceException {
		super(SysTableVO.class);
	}

	public String getEntityName() {
		return "sys_table";
	}

	public String getIDName() {
		return "stid";
	}

	public String getSequences() {
		return "seq_sys_table";
	}

	@Override
	public Map<String, String> getSpecialSql(SysTableVO vo, OtherParam otherParam) {
		// Returns null, so no special SQL fragments are added for these records.
		return null;
	}

}
