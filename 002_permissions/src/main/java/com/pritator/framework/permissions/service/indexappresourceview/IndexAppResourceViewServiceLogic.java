/*
 * Contract for the app-resource view service, adding getUserIndexApp. It returns the app rows for
 * which a user holds permission-temp records.
 */
package com.pritator.framework.permissions.service.indexappresourceview;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;

public interface IndexAppResourceViewServiceLogic  extends BasicServiceLogic<IndexAppResourceViewVO> {

	/**
	 * 返回用户首页应用模块
	 */
	public List<IndexAppResourceViewVO> getUserIndexApp(Integer appid, Integer  user_id)
			throws ServiceException;

}
