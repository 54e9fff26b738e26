/*
 * Ajax endpoints for a user's index apps, each tied to the logged-in user's id from LoginInfoBean.
 * Two read methods list the apps the user has configured and the apps assigned to the user.
 * saveUseSetApp replaces the configured set: it deletes all of the user's rows and inserts one row
 * per given id. invokeMethod sends a call to an app's service. It checks that the user has exactly
 * one view row for the app id, fetches the Spring bean named by that row's serviceimplclass, and
 * reflectively calls the IndexAppLogic method with the given name.
 */
package com.pritator.framework.permissions.action.indexapp;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.spring.SpringAppContextHelper;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.indexappresourceview.IndexAppResourceViewService;
import com.pritator.framework.permissions.service.indexappresourceview.IndexAppResourceViewVO;
import com.pritator.framework.permissions.service.userindexapp.UserIndexAppService;
import com.pritator.framework.permissions.service.userindexapp.UserIndexAppServiceLogic;
import com.pritator.framework.permissions.service.userindexapp.UserIndexAppVO;
import com.pritator.framework.permissions.service.userindexappview.UserIndexAppViewService;
import com.pritator.framework.permissions.service.userindexappview.UserIndexAppViewVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class IndexAppAjax extends BasicAjax
{
	private static final Logger	logger	= Logger.getLogger(IndexAppAjax.class);
	
	public List<UserIndexAppVO> getUserIndexApp() throws Exception
	{
		try
		{
			UserIndexAppVO vo = new UserIndexAppVO();
			vo.setUserid(((LoginInfoBean) super.getLoginInfo()).getUser_id());
			// Queries with a fresh OtherParam and returns only the page's data list.
			return UserIndexAppService.getInstance().queryForPageByVo(vo, OtherParam.getInstance()).getData();
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "查询用户配置的应用失败");
			throw new Exception("查询用户配置的应用失败:" + e.getMessage());
		}
	}
	
	public List<IndexAppResourceViewVO> getIndexApp() throws Exception
	{
		try
		{
			return IndexAppResourceViewService.getInstance().getUserIndexApp(null,((LoginInfoBean) super.getLoginInfo()).getUser_id());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "查询用户分配的应用失败");
			throw new Exception("查询用户分配的应用失败:" + e.getMessage());
		}
	}
	
	public void saveUseSetApp(Integer[] appid) throws Exception
	{
		UserIndexAppVO vo = new UserIndexAppVO();
		LoginInfoBean loginBean = (LoginInfoBean) super.getLoginInfo();
		vo.setUserid(loginBean.getUser_id());
		
		UserIndexAppServiceLogic service = UserIndexAppService.getInstance();
		OtherParam otherParam = OtherParam.getInstance();
		try
		{
			// The delete runs first so that the new ids replace the old set rather than add to it.
			// For example, ids [3,5] leave exactly the rows (user,3) and (user,5) when both calls
			// succeed.
			service.deleteByVo(vo, otherParam);
			List<UserIndexAppVO> voList = new ArrayList<UserIndexAppVO>();
			for (Integer id : appid)
			{
				UserIndexAppVO appVo = new UserIndexAppVO();
				appVo.setAppid(id);
				appVo.setUserid(loginBean.getUser_id());
				voList.add(appVo);
			}
			// An empty array skips the insert, which leaves the user with no configured apps.
			if(voList.size()>0)
			{
				service.insert(voList, otherParam);
			}
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "保存用户配置的应用失败");
			throw new Exception("保存用户配置的应用失败:" + e.getMessage());
		}
	}
	
	public Object invokeMethod(Integer appid, String methodName, List params) throws Exception
	{
		List<UserIndexAppViewVO> datas = null;
		try
		{
			datas=UserIndexAppViewService.getInstance().getUserIndexApp(appid, ((LoginInfoBean) super.getLoginInfo()).getUser_id());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "查询用户配置应用失败");
			throw new Exception("查询用户配置应用失败:" + e.getMessage());
		}
		// Zero rows means the app is missing or not assigned to the user; more than one row is
		// also rejected.
		if(datas.size()!=1)	throw new Exception("配置的应用不存在或未分配权限");
		UserIndexAppViewVO vo =datas.get(0);
		Object service= SpringAppContextHelper.getBean(vo.getServiceimplclass());
		// Only the app's entry point, IndexAppLogic.invoke, can be called.
		Method[] methodList =IndexAppLogic.class.getDeclaredMethods();
		Method method =null;
		// Takes the first declared method whose name matches; IndexAppLogic declares only invoke.
		for (Method m : methodList)
		{
			if(m.getName().equals(methodName))
			{
				method=m;
				break;
			}
		}
		
		if(method==null) throw new Exception("未找到指定方法:"+methodName);
		// Appends the OtherParam to the caller's own list, so that list is changed. For
		// invoke(List, OtherParam), the client must send exactly one value, which becomes the
		// first argument.
		params.add(super.getOtherParam());
		Class[] paramType = method.getParameterTypes();
		if(paramType.length != params.size()) throw new Exception("方法参数不一致");
		
		for (int i = 0; i < paramType.length; i++)
		{
			// Converts each value in place to its declared parameter type; for example, the
			// client's first value is converted to List.
			params.set(i, PublicMethod.conventObject(paramType[i], params.get(i)));
		}
		// Method.invoke throws IllegalArgumentException if the bean does not implement
		// IndexAppLogic. It wraps any exception thrown by invoke itself in an
		// InvocationTargetException.
		return method.invoke(service, params.toArray());
	}
}
