/*
 * Gives the VoSqlHelper base, built for DemoVO.class, the entity name demo, the key id and the
 * sequence seq_demo; getSpecialSql returns null for any input.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;

import java.util.Map;

public class DemoSqlHelper extends VoSqlHelper<DemoVO> {
	public DemoSqlHelper() throws ServiceException {
		super(DemoVO.class);
	}

	public String getEntityName() {
		return "demo";
	}

	public String getIDName() {
		return "id";
	}

	public String getSequences() {
		return "seq_demo";
	}

	public Map<String, String> getSpecialSql(DemoVO vo, OtherParam otherParam) {
		return null;
	}
}
