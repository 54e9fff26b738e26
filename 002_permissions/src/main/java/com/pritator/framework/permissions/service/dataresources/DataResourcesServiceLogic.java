/*
 * Declares the data-resource service on top of the generic VO service: listing resource types, and
 * paging the granted rows of one resource.
 */
package com.pritator.framework.permissions.service.dataresources;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

public interface DataResourcesServiceLogic extends
		BasicServiceLogic<DataResourcesVO> {
	/**
	 * 获取授权资源类型
	 * 
	 * @param userID
	 *            用户id
	 * @return 授权资源类型 资源集合
	 * @throws ServiceException
	 *             the exception
	 */
	List<DataResourcesVO> getDataResourcesType(Integer userID)
			throws ServiceException;

	/**
	 * Pages the rows of the resource named by vo's request names, filtered by its datavalue and
	 * data_name; param carries the login bean, and userID bounds related-resource grants.
	 */
	PageBean<DataResourcesVO> getDataResourcesByRequest(DataResourcesVO vo,
			OtherParam param, Integer userID, int currentPage, int pageSize) throws ServiceException;
}
