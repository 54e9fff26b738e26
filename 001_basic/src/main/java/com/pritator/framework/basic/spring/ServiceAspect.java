/*
 * Around advice that checks data permissions before a service method runs and logs how long the
 * check and the call take. It finds the OtherParam argument, derives the operation kind from the
 * method name and wraps the first argument into a list. It hands these, with the service's VO
 * class and entity name, to a checker loaded by class name. The before, after and throwing advice
 * only log.
 */
package com.pritator.framework.basic.spring;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.PermissionsCheckLogic;
import com.pritator.framework.basic.service.SuperService;
import com.pritator.framework.unitl.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 描述：Service AOP 切面类
 * 
 * 完成数据权限的检查、错误处理、程序执行时间等统计
 * 
 */
public class ServiceAspect
{
	private static final Logger logger = Logger.getLogger(ServiceAspect.class);
	
	
	
	public void doBefore(JoinPoint jp) {
		Log.debug(logger, "doBefore");
	}

	public void doAfter(JoinPoint jp) {
		Log.debug(logger, "doAfter");
	}
	
	@SuppressWarnings("unchecked")
	public Object doAround(ProceedingJoinPoint pjp) throws Throwable {
		
		Log.debug(logger, "doAround");
		// getThis is the proxied service, used here only for its VoSqlHelper.
		SuperService<?> service=(SuperService<?>)pjp.getThis();
		OtherParam otherParam=null;
		for(Object obj : pjp.getArgs()) {
			// Matches the exact class, so a subclass of OtherParam is not found; since a match is
			// required, args is non-empty when index 0 is read below.
			if(obj != null && obj.getClass().equals(OtherParam.class)){
				otherParam = (OtherParam)obj;
				break;
			}
		}

		if(otherParam==null){
			throw new Throwable("OtherParam Is Null");
		}
		
		Integer type=null;
		
		String methodName=pjp.getSignature().getName();
		
		// Substring tests in this order decide the kind; e.g. updateOrInsert contains insert and
		// so is INSERT. A name matching none leaves type null.
		if(methodName.indexOf("insert")!=-1){
			type=PermissionsCheckLogic.INSERT;
		}else if(methodName.indexOf("update")!=-1){
			type=PermissionsCheckLogic.UPDATE;
		}else if(methodName.indexOf("delete")!=-1){
			type=PermissionsCheckLogic.DELETE;
		}else if(methodName.indexOf("find")!=-1||methodName.indexOf("query")!=-1||methodName.equals("getCountByVo")){
			type=PermissionsCheckLogic.QUERY;
		}
		
		List<Object> voList = null;
		// The first argument is the value object or a list of them.
		if (pjp.getArgs()[0] instanceof List) {
			voList = (List<Object>) pjp.getArgs()[0];
		} else {
			voList = new ArrayList<Object>();
			voList.add(pjp.getArgs()[0]);
		}
		
		// The checker class is named by the permission_check_impl system property, and a new
		// instance is made on every call; if the property is unset, Class.forName throws.
		PermissionsCheckLogic permissions=(PermissionsCheckLogic)Class.forName(System.getProperty("permission_check_impl")).newInstance();
		long time=System.currentTimeMillis();
		otherParam=permissions.checkDatas(voList, otherParam, service.getVoSqlHelper().getVoClass(), type,service.getVoSqlHelper().getEntityName());
		time = System.currentTimeMillis() - time;
		Log.debug(logger, "Permissions.checkDates Process Time: ", Long.valueOf(time), " ms");
		
		time = System.currentTimeMillis();
		Object retVal = pjp.proceed();
		time = System.currentTimeMillis() - time;
		Log.debug(logger, "Service Method [",methodName,"] Process Time: ", Long.valueOf(time), " ms");
		return retVal;
	}

	/**
	 * 
	 * 权限检查报异常
	 */
	public void doThrowing(JoinPoint jp, Throwable ex) {
		Log.debug(logger, "doThrowing");
	}
}
