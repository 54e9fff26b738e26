/*
 * Maps TableForeignViewVO to view_table_foreign for VoSqlHelper, and adds no special SQL.
 */
package com.pritator.framework.permissions.service.tableforeignview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 查询左关联外键，具体处理类
 */
public class TableForeignViewSqlHelper extends VoSqlHelper<TableForeignViewVO> {

	public TableForeignViewSqlHelper() throws ServiceException {
		super(TableForeignViewVO.class);
	}

	public String getEntityName() {
		return "view_table_foreign";
	}

	public String getIDName() {
		// Rows are identified by stid, the id of the table that holds the reference.
		return "stid";
	}

	/**
	 * There is no sequence, which fits the VO's note that it has no table of its own.
	 */
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(TableForeignViewVO vo,
			OtherParam otherParam) {
		return null;
	}

}
