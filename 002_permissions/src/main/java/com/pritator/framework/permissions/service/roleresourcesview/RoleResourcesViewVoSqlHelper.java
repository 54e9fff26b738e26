/*
 * Points the shared SQL builder at view_roleresources, which the view service queries with role_id
 * as a special where field and sort as a special order field; it returns null for the ID column,
 * the sequence name and the special SQL.
 */
package com.pritator.framework.permissions.service.roleresourcesview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

public class RoleResourcesViewVoSqlHelper extends
		VoSqlHelper<RoleResourcesViewVO> {

	public RoleResourcesViewVoSqlHelper() throws ServiceException {
		super(RoleResourcesViewVO.class);
	}

	public String getEntityName() {
		return "view_roleresources";
	}

	public String getIDName() {
		return null;
	}

	public String getSequences() {
		return null;
	}

	@Override
	public Map<String, String> getSpecialSql(RoleResourcesViewVO vo,
			OtherParam otherParam) {
		return null;
	}
	
}
