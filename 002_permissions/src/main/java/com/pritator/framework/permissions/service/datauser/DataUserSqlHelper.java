/*
 * Binds DataUserVO to the sys_datauser table for the generic SQL helper. It names no primary key,
 * no sequence and no special SQL, and returns null for each.
 */
package com.pritator.framework.permissions.service.datauser;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class DataUserSqlHelper extends VoSqlHelper<DataUserVO>{
	/**
	 * Hands the VO class to the base helper, whose constructor may throw ServiceException.
	 */
	public DataUserSqlHelper() throws ServiceException{
		super(DataUserVO.class);
	}

	//实体名称
	public String getEntityName() {
		return "sys_datauser";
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
	public Map<String, String> getSpecialSql(DataUserVO vo,
			OtherParam otherParam) {
		return null;
	}
}
