/*
 * Builds the field list of one database table: it reads the table's metadata through the base DAO,
 * reads the primary-key and ordinary-field type codes from the system parameters in the
 * StaticBean.TABLE_FIELD_TYPE group, and turns each metadata field into a SysTableFieldVO.
 * getInstance lets callers reach the service through its interface.
 */
package com.pritator.framework.permissions.service.tablefield;

import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.dao.Field;
import com.pritator.framework.basic.dao.Table;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 表结构-字段，实现类
 */
public class SysTableFieldService extends BasicService<SysTableFieldVO> implements SysTableFieldServiceLogic {

	/**
	 * Asks getBean for the service by its interface and the bean name sysTableFieldServiceImpl, so
	 * that name has to match the bean's registration.
	 */
	public static SysTableFieldServiceLogic getInstance() {
		return getBean(SysTableFieldServiceLogic.class, "sysTableFieldServiceImpl");
	}

	@Override
	public List<SysTableFieldVO> queryTableFields(String tablename)
			throws ServiceException {

		try {
			@SuppressWarnings("unchecked")
			Table table = super.getBasicDao().getTable(tablename).get(tablename);
			// An unknown table name gives no map entry, so the call fails with a ServiceException
			// instead of returning an empty list.
			if (table == null) {
				throw new ServiceException("查询表为空");
			}
			//取出主键值
			Integer pk = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.TABLE_FIELD_TYPE.getGroup(), StaticBean.TABLE_FIELD_TYPE.PK.toString()));
			//取出普通值
			Integer or = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.TABLE_FIELD_TYPE.getGroup(), StaticBean.TABLE_FIELD_TYPE.OR.toString()));
			List<SysTableFieldVO> fields = new ArrayList<SysTableFieldVO>();
			for (Field f : table.getFields()) {
				SysTableFieldVO vo = new SysTableFieldVO();
				vo.setCode(f.getName());
				vo.setLen(f.getLen());
				vo.setName(f.getCn_name());
				// Only a field whose name equals the primary-key field's name gets the pk code,
				// and a table with no pk field marks every field ordinary. For fields id (the pk)
				// and title, id gets pk and title gets or.
				if (table.getPkfeld() != null && table.getPkfeld().getName().equals(f.getName())) {
					vo.setType(pk);
				} else {
					vo.setType(or);
				}
				fields.add(vo);
			}
			return fields;
		} catch (DaoException e) {
			// DAO failures are rewrapped, so callers deal only with ServiceException.
			throw new ServiceException(e);
		}
		
	}

}
