/*
 * Contract for checking a list of data against an operation code and table name; checkDatas
 * returns an OtherParam and may throw PermissionsCheckException.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;

import java.util.List;

/**
 * 
 * 描述：数据权限检查接口
 */

public interface PermissionsCheckLogic {
	Integer QUERY  = 1;       // 查询
	Integer DELETE = 2;        // 删除
	/**
	 * 1 << 2 equals 4, so QUERY, DELETE and INSERT take separate bits 1, 2 and 4.
	 */
	Integer INSERT = 1 << 2;  // 写
	/**
	 * 6 is DELETE | INSERT (2 + 4) and does not include the QUERY bit 1.
	 */
	Integer UPDATE = 6;       // 全权限

	public OtherParam checkDatas(List<?> datas, OtherParam otherParam, Class<?> operationClass, Integer operate,String dataTable) throws PermissionsCheckException;

}
