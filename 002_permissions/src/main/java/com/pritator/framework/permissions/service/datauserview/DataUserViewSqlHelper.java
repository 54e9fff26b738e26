/*
 * Binds DataUserViewVO to view_datauser for the generic SQL helper. Key name, sequence and special
 * SQL are all null.
 */
package com.pritator.framework.permissions.service.datauserview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class DataUserViewSqlHelper extends VoSqlHelper<DataUserViewVO>{
	/**
	 * Hands the VO class to the base helper, whose constructor may throw ServiceException.
	 */
	public DataUserViewSqlHelper() throws ServiceException{
		super(DataUserViewVO.class);
	}

	//实体名称
	public String getEntityName() {
		return "view_datauser";
	}

	//主键名称
	public String getIDName() {
		return null;
	}

	//序列名称
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(DataUserViewVO vo,
			OtherParam otherParam) {
		return null;
	}
}
