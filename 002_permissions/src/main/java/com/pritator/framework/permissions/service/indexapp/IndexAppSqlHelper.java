/*
 * Binds IndexAppVO to sys_indexapp for the generic SQL helper. It gives appid as the key column
 * and seq_sys_indexapp as the sequence name, and supplies no special SQL.
 */
package com.pritator.framework.permissions.service.indexapp;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class IndexAppSqlHelper extends VoSqlHelper<IndexAppVO>{
	/**
	 * Hands the VO class to the base helper, whose constructor may throw ServiceException.
	 */
	public IndexAppSqlHelper() throws ServiceException{
		super(IndexAppVO.class);
	}

	//实体名称
	public String getEntityName() {
		return "sys_indexapp";
	}

	//主键名称
	public String getIDName() {
		return "appid";
	}

	//序列名称
	public String getSequences() {
		return "seq_sys_indexapp";
	}

	@Override
	public Map<String, String> getSpecialSql(IndexAppVO vo,
			OtherParam otherParam) {
		return null;
	}
	
}
