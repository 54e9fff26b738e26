/*
 * Contract for the role-resource view service, covering a single-row lookup and the merged
 * per-role query; that query's map is keyed by the two constants declared here, one holding view
 * rows and one holding integer resource IDs.
 */
package com.pritator.framework.permissions.service.roleresourcesview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;
import java.util.Map;

public interface RoleResourcesViewServiceLogic extends	BasicServiceLogic<RoleResourcesViewVO>{
	public RoleResourcesViewVO findByVo(RoleResourcesViewVO vo,
			List<Object> paramData, OtherParam otherParam)
			throws ServiceException;

	public Map<String, List<?>> getRoleResources(List<String> roleIds)throws ServiceException;
	
	/**
	 * These keys are the only entries in the map built by getRoleResources.
	 */
	public static final String RESOURCE_ID="resource_id";
	public static final String RESOURCE="resource";
}
