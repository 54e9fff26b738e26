package com.pritator.framework.permissions.service.sysparam;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;

/**
 * 系统参数服务
 */
public interface SysParamServiceLogic extends BasicServiceLogic<SysParamVO> {

	/**
	 * 初始化系统所有静态参数（参数需要定时重新获取调用）
	 * 
	 * @throws ServiceException
	 */
	void initAllStaticParam() throws ServiceException;

}
