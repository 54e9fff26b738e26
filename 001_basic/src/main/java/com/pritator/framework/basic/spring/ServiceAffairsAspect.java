/*
 * Around advice that runs a service method in one DAO transaction and lends that DAO to the
 * services it depends on, so they share the connection. When the DAO already has a connection, the
 * call joins it and leaves commit and release to the outer call. Otherwise it begins a
 * transaction, fetches a pooled connection, proceeds and commits, rolling back on failure. In both
 * outcomes it restores auto-commit and returns the connection.
 */
package com.pritator.framework.basic.spring;

import com.pritator.framework.basic.dao.BasicDaoLogic;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.beans.PropertyDescriptor;
import java.util.List;

import org.apache.log4j.Logger;
import org.aspectj.lang.ProceedingJoinPoint;

public class ServiceAffairsAspect {

	private static final Logger logger = Logger.getLogger(ServiceAffairsAspect.class);
	
	//使用的Service
	private List<BasicServiceLogic<?>> usedService;
	
	//属性名称
	private List<String> propertys;
	
	/**
	 * Parallel to propertys: the service at index i is injected into the property named at index
	 * i.
	 */
	public void setUsedService(List<BasicServiceLogic<?>> usedService) {
		this.usedService = usedService;
	}

	public void setPropertys(List<String> propertys) {
		this.propertys = propertys;
	}

	public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
		
		Object result=null;
		BasicServiceLogic<?> service=(BasicServiceLogic<?>)pjp.getTarget();
		service.setNotTransation(false);
		BasicDaoLogic basicDao=service.getBasicDao();
		
		//设置同一个Connection给其它Service
		if(usedService!=null&&usedService.size()>0){
			int size=usedService.size();
			// The two lists must be the same length so every index lines up; a mismatch aborts
			// before any transaction starts.
			if(propertys==null||size!=propertys.size()){
				throw new Throwable("usedService.size!=propertys.size");
			}
			PropertyDescriptor[] ps=PublicMethod.getPropertys(service);
			for(PropertyDescriptor p: ps){
				// Matches by property name; e.g. propertys [orderService, userService] with
				// usedService [A, B] sets the target's userService property to B, which now holds
				// the target's DAO.
				int n=propertys.indexOf(p.getName());
				if(n!=-1){
					BasicServiceLogic<?> s=usedService.get(n);
					s.setNotTransation(false);
					s.setBasicDao(basicDao);
					p.getWriteMethod().invoke(service, s);
				}
			}
		}
		
		// A DAO that already holds a connection belongs to an outer transaction, so this call
		// neither commits nor releases it.
		if(basicDao.isConnection()){
			return pjp.proceed();
		}
		
		try
		{
			long time = 0;
			time = System.currentTimeMillis();
			
			Log.debug(logger, "ServiceInterceptor Begin :", pjp.getSignature().getName());
			
			//开始事务
			basicDao.beginTransation();
			
			//取得连接池中的连接
			basicDao.getConnFromPool();

			//真正执行了方法
			result = pjp.proceed();
			//事务成功提交
			basicDao.commitTransation();
			Log.debug(logger, "ServiceInterceptor End :", pjp.getSignature().getName());
			
			time = System.currentTimeMillis() - time;
			Log.debug(logger, "ServiceInterceptor Process Time: ", Long.valueOf(time), " ms"); 
			
		}	//end try
		catch (Exception e)
		{
			// Any other exception is rolled back and rethrown wrapped in ServiceException.
			Log.error(logger, e, "ServiceInterceptor Exception :", pjp.getSignature().getName(), 
					" ", e.getMessage());
			
			//进行事务回退
			basicDao.rollback();
			//抛出异常
			throw new ServiceException(e);
		}	//end try
		catch (ServiceException e2)
		{
			// A ServiceException is rolled back and rethrown as is, without a second wrap.
			Log.error(logger, e2, "ServiceInterceptor ServiceException :", pjp.getSignature().getName(), 
					" ", e2.getMessage());
			
			//进行事务回退
			basicDao.rollback();
			//抛出异常
			throw e2;
		}
		finally
		{
			//设为Auto模式，释放连接
			basicDao.setAutoCommit();
			// Runs on success and on failure alike, so the pooled connection is returned in both
			// cases.
			basicDao.releaseConnToPool();
		}

		return result;
	}
	
	
}
