package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;

/**
 * A service that hands work on to another one, as the application's services do through setters.
 */
public class DemoService extends BasicService<DemoVO> {
	private BasicServiceLogic<DemoVO> otherService;

	public void setOtherService(BasicServiceLogic<DemoVO> otherService) {
		this.otherService = otherService;
	}

	/**
	 * When fail is true, the exception comes only after both inserts ran. Otherwise the result
	 * says whether both services return the same DAO instance.
	 */
	public boolean insertBoth(DemoVO first, DemoVO second, OtherParam otherParam, boolean fail) throws ServiceException {
		insert(first, otherParam);
		otherService.insert(second, otherParam);
		if (fail) {
			throw new IllegalStateException("fail after both inserts");
		}
		return getBasicDao() == otherService.getBasicDao();
	}
}
