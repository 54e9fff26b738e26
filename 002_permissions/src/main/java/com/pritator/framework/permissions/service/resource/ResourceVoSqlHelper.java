/*
 * Maps ResourceVO onto table sys_resourcesinfo with primary key resources_id, and names
 * seq_sys_resourcesinfo as its sequence. getSpecialSql returns null, so this helper adds no extra
 * SQL.
 */
package com.pritator.framework.permissions.service.resource;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class ResourceVoSqlHelper extends VoSqlHelper<ResourceVO> {

	/**
	 * 构造函数
	 */
	public ResourceVoSqlHelper() throws ServiceException {
		super(ResourceVO.class);
	}

	/** * 获取实体名称 */
	public String getEntityName() {
		return "sys_resourcesinfo";
	}

	/** * 获取主键名称 */
	public String getIDName() {
		return "resources_id";
	}

	/** * 获取序列名称 */
	public String getSequences() {
		return "seq_sys_resourcesinfo";
	}

	/** * 获取特别的SQL */
	@Override
	public Map<String, String> getSpecialSql(ResourceVO vo, OtherParam otherParam) {
		return null;
	}
}
