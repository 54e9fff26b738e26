package com.pritator.framework.permissions.service.tableforeign;

import com.pritator.framework.basic.service.BasicServiceLogic;

/**
 * 基础表参照表，业务处理接口
 */
public interface SysTableForeignServiceLogic extends BasicServiceLogic<SysTableForeignVO>{

}
