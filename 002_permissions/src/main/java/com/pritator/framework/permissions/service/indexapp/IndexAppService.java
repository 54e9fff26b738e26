/*
 * Service for home-page app entries; getInstance returns the bean registered as
 * indexAppServiceImpl, and every operation is inherited.
 */
package com.pritator.framework.permissions.service.indexapp;

import com.pritator.framework.basic.service.BasicService;

public class IndexAppService extends BasicService<IndexAppVO> implements
		IndexAppServiceLogic {
	public static IndexAppServiceLogic getInstance(){
		return getBean(IndexAppServiceLogic.class, "indexAppServiceImpl");
	}
}
