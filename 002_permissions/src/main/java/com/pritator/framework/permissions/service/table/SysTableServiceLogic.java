package com.pritator.framework.permissions.service.table;

import com.pritator.framework.basic.service.BasicServiceLogic;

/**
 * 获取系统上架的表
 */
public interface SysTableServiceLogic extends BasicServiceLogic<SysTableVO> {

}
