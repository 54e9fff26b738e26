/*
 * Resource service contract: the inherited basic operations plus deleting a resource along with
 * every descendant under it.
 */
package com.pritator.framework.permissions.service.resource;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

public interface ResourceServiceLogic extends BasicServiceLogic<ResourceVO> {
	/**
	 * 删除当前节点及其子节点
	 * @param resourceid
	 * @throws ServiceException
	 */
	public void deleteResource(Integer resourceid) throws ServiceException;
}
