/*
 * Offers two lookups for dynamic callers: the fields of a named table, and foreign-view rows
 * filtered by the stid they point to. Both turn a ServiceException into a plain Exception that
 * keeps only the message.
 */
package com.pritator.framework.permissions.action.table;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.special.bean.IsNull;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.tablefield.SysTableFieldService;
import com.pritator.framework.permissions.service.tablefield.SysTableFieldVO;
import com.pritator.framework.permissions.service.tableforeignview.TableForeignViewService;
import com.pritator.framework.permissions.service.tableforeignview.TableForeignViewVO;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;

/**
 * 提供动态的方法
 * 
 * 
 */
public class SysTableAjax extends BasicAjax {


	/**
	 * 根据表名查询所有字段
	 * 
	 * @param tableName 表名称
	 * @return {@link SysTableFieldVO} 当前表的所有字段
	 * @throws Exception 异常信息
	 */
	public List<SysTableFieldVO> queryTableFields(String tableName) throws Exception{
		try {
			return SysTableFieldService.getInstance().queryTableFields(tableName);
		} catch (ServiceException e) {
			throw new Exception(e.getMessage());
		}
	}

	/**
	 * 根据表的id查询对应主表的id的所有对象
	 * @param fo_stid ：关联sys_table的对象的stid
	 * @return List<TableForeignViewVO> 表的id查询对应主表的id的所有对象
	 * @throws Exception 异常信息
	 */
	public List<TableForeignViewVO> getTableByForeign(Integer fo_stid)throws Exception {
		TableForeignViewVO vo = new TableForeignViewVO();
		
		OtherParam otherParam = super.getOtherParam();
		// When fo_stid counts as empty, an IsNull condition on fo_stid is added so that rows with
		// no fo_stid are returned. Otherwise the value is set on the probe VO, which then filters
		// by it.
		if(PublicMethod.isEmptyStr(fo_stid)){
			otherParam.getSpecialField().getWhereSpecial().put("fo_stid", new IsNull("fo_stid","1"));
		}else{
			vo.setFo_stid(fo_stid);
		}
		
		try {
			// The OtherParam comes from BasicAjax, so its paging applies and only the current
			// page's rows are returned.
			return TableForeignViewService.getInstance().queryForPageByVo(vo, otherParam).getData();
		} catch (ServiceException e) {
			throw new Exception(e.getMessage());
		}
	}
	
}
