/*
 * At web application startup, publishes JVM-wide system properties: the application's real root
 * path, the database encoding from the data_base_code context parameter, and the class names of
 * the permission check and login bean. Shutdown does nothing.
 */
package com.pritator.framework.permissions.basic.servlet;

import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.permissions.PermissionCheck;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * 描述:系统环境配置初始化 													<br>
 * 注释:对系统中的一些常量需要初始化，程序再web启动中系统设置属性字符串，方便调用
 *<br>
 */
public class SystemPropertitiesListener implements ServletContextListener
{
	private static final long serialVersionUID = -6644526970548406481L;

	public void contextDestroyed(ServletContextEvent contextEvent) {}
	
	public void contextInitialized(ServletContextEvent contextEvent) 
	{
		this.initSysProperties(contextEvent);
	}
	
	/**
	 * 描述：初始化系统环境 ，设置各种系统变量值到系统缓存
	 * @param contextEvent
	 */
	private void initSysProperties(ServletContextEvent contextEvent)
	{
		ServletContext context = contextEvent.getServletContext();	
		
		context.log("初始化系统运行属性 System.setProperty()");
		//获取应用根目录的真实路径
		String realPath = contextEvent.getServletContext().getRealPath("/");
		System.setProperty("system_real_path", realPath);//系统路径
		context.log("system_real_path=" + realPath);
		
		//数据库编码
		String code = context.getInitParameter("data_base_code");
		// System.setProperty throws NullPointerException for a null value. The data_base_code
		// context parameter must therefore be defined and the real path must resolve, or this
		// listener fails during startup.
		System.setProperty("data_base_code",code);
		context.log("data_base_code=" + code);
		
		//设置权限校验接口的实现类
		System.setProperty("permission_check_impl",PermissionCheck.class.getName());
		
		
		//设置登陆成功对象
		System.setProperty("login_info_bean_child",LoginInfoBean.class.getName());
	}
}
