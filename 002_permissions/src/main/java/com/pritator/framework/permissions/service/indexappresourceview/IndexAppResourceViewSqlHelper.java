/*
 * Binds IndexAppResourceViewVO to view_indexappresource for the generic SQL helper. It names appid
 * as the key column and gives no sequence and no special SQL.
 */
package com.pritator.framework.permissions.service.indexappresourceview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class IndexAppResourceViewSqlHelper extends VoSqlHelper<IndexAppResourceViewVO>{
	/**
	 * Hands the VO class to the base helper, whose constructor may throw ServiceException.
	 */
	public IndexAppResourceViewSqlHelper() throws ServiceException{
		super(IndexAppResourceViewVO.class);
	}

	//实体名称
	public String getEntityName() {
		return "view_indexappresource";
	}

	//主键名称
	public String getIDName() {
		return "appid";
	}

	//序列名称
	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(IndexAppResourceViewVO vo,
			OtherParam otherParam) {
		return null;
	}
}
