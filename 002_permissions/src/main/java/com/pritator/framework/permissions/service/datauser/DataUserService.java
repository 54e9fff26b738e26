/*
 * Batch-inserts links between users and data resources in one transaction, using the inherited DAO
 * and SQL helper. insert turns each VO into a property map and pulls its values out in the
 * helper's property order, giving one parameter row per VO. All rows go through a single
 * insertRecord call against one generated insert statement. Any DAO failure rolls back and becomes
 * a ServiceException.
 */
package com.pritator.framework.permissions.service.datauser;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataUserService extends BasicService<DataUserVO> implements
		DataUserServiceLogic {
	/**
	 * Fetches the bean registered as dataUserImpl, typed by its service interface.
	 */
	public static   DataUserServiceLogic getInstance(){
		return getBean(DataUserServiceLogic.class, "dataUserImpl");
	}
	
	/**
	 * 批量插入记录
	 * @throws ServiceException 
	 */
	public void insert(List<DataUserVO> voList, OtherParam otherParam) throws ServiceException {
		// Nothing is opened or written when the list is null or empty, or when its first element
		// is null.
		if(voList == null || voList.isEmpty() || voList.get(0) == null){
			return;
		}
		
		List<String>  propertyNames = getVoSqlHelper().getPropertys();
		
		String sql = voSqlHelper.createInsertSql();
		
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		
		try {
			// The pooled connection is taken once, before the rows are built, and the finally
			// block below hands it back, also when building a row fails.
			basicDao.getConnFromPool();
		} catch (DaoException e) {
			basicDao.releaseConnToPool();
			throw new ServiceException("insert error",e);
		}
		
		try {
			for(DataUserVO vo : voList){
				Map<String, Object> data = voSqlHelper.describe(vo);
				List<Object> paramData = new ArrayList<Object>();
				// A property the map lacks adds null, so every row keeps the same length as the
				// property list.
				for(String name : propertyNames){
					paramData.add(data.get(name));
				}
				paramDatas.add(paramData);
			}
			// Rows are all built before the transaction starts, so a failure while describing a VO
			// never leaves an open transaction.
			basicDao.beginTransation();
			basicDao.insertRecord(sql, paramDatas);
			basicDao.commitTransation();
		} catch (DaoException e) {
			try {
				basicDao.rollback();
			} catch (DaoException e1) {
				throw new ServiceException("insert rollback error", e);
			}
			throw new ServiceException(e);
		}finally{
			// Runs on success and on failure, so the connection taken above always goes back to
			// the pool.
			basicDao.releaseConnToPool();
		}
	}
}
