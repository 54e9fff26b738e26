/*
 * Points the shared SQL builder at the sys_roleresources table for link rows. It returns null for
 * the ID column, the sequence name and the special SQL, and the role service deletes a role's
 * links through a value object with only role_id set.
 */
package com.pritator.framework.permissions.service.roleresources;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 角色资源关联表sql语句生成器
 */
public class RoleResourcesVoSqlHelper extends VoSqlHelper<RoleResourcesVO> {


	public RoleResourcesVoSqlHelper() throws ServiceException {
		super(RoleResourcesVO.class);
	}
	
	public String getEntityName() {
	    return "sys_roleresources";
	}
	
	public String getIDName() {
	    return null;
	}
	
	public String getSequences() {
	    return null;
	}
	
	@Override
	public Map<String, String> getSpecialSql(RoleResourcesVO vo, OtherParam otherParam) {
	    return null;
	}
}
