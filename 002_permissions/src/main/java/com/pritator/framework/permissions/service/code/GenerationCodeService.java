/*
 * Exposes table and view metadata for a schema through the DAO set by setBasicDao, which must be
 * called before either lookup. Each lookup borrows a pooled connection and returns the DAO's map
 * of Table objects. Any DaoException is wrapped in a ServiceException that keeps its message and
 * cause, and the connection goes back to the pool in finally, whether the lookup succeeded or
 * threw.
 */
package com.pritator.framework.permissions.service.code;

import com.pritator.framework.basic.dao.BasicDaoLogic;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.dao.Table;
import com.pritator.framework.basic.service.ServiceException;

import java.util.Map;

public class GenerationCodeService  implements GenerationCodeServiceLogic{
	private  BasicDaoLogic basicDao;
	
	
	

	public void setBasicDao(BasicDaoLogic basicDao) {
		this.basicDao = basicDao;
	}

	@Override
	public Map<String, Table> getTable(String schema) throws ServiceException {
		try{
			basicDao.getConnFromPool();
			return basicDao.getTable(schema);
		}catch(DaoException e){
			throw new ServiceException(e.getMessage(),e);
		}finally{
			basicDao.releaseConnToPool();
		}
	}

	@Override
	public Map<String, Table> getView(String schema) throws ServiceException {
		try{
			basicDao.getConnFromPool();
			return basicDao.getView(schema);
		}catch(DaoException e){
			throw new ServiceException(e.getMessage(),e);
		}finally{
			basicDao.releaseConnToPool();
		}
	}

}
