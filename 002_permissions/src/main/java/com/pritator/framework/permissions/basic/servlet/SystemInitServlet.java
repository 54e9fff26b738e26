/*
 * Runs startup work when the servlet is initialised: it records BasicAF bean property names, loads
 * static system parameters into the cache, then clears the online-user table. The steps run in
 * that order inside one try block, so a failure skips the remaining steps and is logged, and init
 * returns without throwing.
 */
package com.pritator.framework.permissions.basic.servlet;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParamService;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.Log;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.log4j.Logger;

/**
 * 描述：系统初始化工作														<br>
 * 注释：程序获取BasicAF、清理在线用户、初始化缓存等初始化工作				<br>
 */
public class SystemInitServlet extends HttpServlet
{
	private static final Logger logger = Logger.getLogger(SystemInitServlet.class);
	private static final long serialVersionUID = -8552223341597503906L;

	@Override
	public void init(ServletConfig config) throws ServletException
	{
		Log.info(logger,"----开始初始化系统环境----");
		try
		{	
			//获取BasicAF的属性
			initBasicAFProperty();
			
			//初始化缓存
			initAllStaticParam();
		
			// Clearing comes last, so a failed parameter load leaves the online rows in place.
			cleanUserOnline();
		}catch(Exception e)
		{
			Log.error(logger,e,"----初始化系统环境失败----");
			// Returning instead of rethrowing means the container sees no init failure; only the
			// completion log line is skipped.
			return ;
		}
		Log.info(logger,"----初始化系统环境完成----");
	}
	
	/**
	 * 描述：获得BasicAF的字段值
	 */
	private void initBasicAFProperty() throws Exception
	{
		Log.info(logger,"----初始化BasicAF Property----");
		PropertyDescriptor[] basicAfProps = Introspector.getBeanInfo(BasicAF.class).getPropertyDescriptors();
		for(PropertyDescriptor property : basicAfProps)
		{
			// Introspector reports getClass() as a property named class, which is left out. Any
			// other property, for example one named page, is stored as af.page.
			if(!property.getName().equals("class"))
			{
				StaticBean.BASICAF_PROPERTY.add("af." + property.getName());
			}
			
		}
		// req_token is the hidden field name that RandomToken writes into forms, so it is listed
		// alongside the BasicAF names.
		StaticBean.BASICAF_PROPERTY.add("req_token");
	}
	
	
	/**
	 * 描述：清理用户在线列表
	 */
	private void cleanUserOnline() throws Exception
	{
		Log.info(logger,"----清除在线用户----");
		
		UserOnlineVO vo = new UserOnlineVO();
		OtherParam otherParam = OtherParam.getInstance();
		PageBean<UserOnlineVO> pageBean;
		try {
			pageBean = UserOnlineService.getInstance().
					queryForPageByVo(vo, otherParam);
			if(pageBean.getDataSize() > 0)
			{
				UserOnlineService.getInstance().deleteByPk(pageBean.getData(), otherParam);
			}
		} catch (ServiceException e) 
		{
			throw new Exception(e);
		}
		
		
	}
	
	/**
	 * 描述：初始化系统静态参数到缓存
	 * @throws Exception 
	 */
	private void initAllStaticParam() throws Exception
	{	
		Log.info(logger,"----初始化系统静态参数----");
		try {
			SysParamService.getInstance().initAllStaticParam();
		} catch (ServiceException e) {
			throw new Exception(e);
		}
		
	}
	
}
