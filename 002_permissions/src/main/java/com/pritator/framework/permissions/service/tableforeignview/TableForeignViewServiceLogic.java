package com.pritator.framework.permissions.service.tableforeignview;

import com.pritator.framework.basic.service.BasicServiceLogic;

/**
 * 查询左关联外键，业务处理接口
 */
public interface TableForeignViewServiceLogic extends BasicServiceLogic<TableForeignViewVO>{

}
