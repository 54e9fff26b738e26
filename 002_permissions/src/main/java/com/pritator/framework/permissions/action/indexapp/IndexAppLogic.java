package com.pritator.framework.permissions.action.indexapp;

import com.pritator.framework.basic.bean.OtherParam;

import java.util.List;

/**
 * Entry point of an app's service bean; IndexAppAjax.invokeMethod calls it by reflection.
 */
public interface IndexAppLogic
{
	/**
	 * 应用服务入口
	 * @param parameters	方法参数
	 * @param otherParams	其他参数
	 * @return	返回值
	 * @throws Exception	异常
	 */
	public Object invoke(List<Object> parameters, OtherParam otherParams)throws Exception;
}
