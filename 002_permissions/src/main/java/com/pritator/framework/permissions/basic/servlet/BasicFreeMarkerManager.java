/*
 * Builds the FreeMarker configuration used by Struts views and exposes seven Spring beans to every
 * template as shared variables. Templates call them by their shared names, such as getParamValue
 * or getTaskStatus, without any per-request model setup.
 */
package com.pritator.framework.permissions.basic.servlet;

import com.pritator.framework.basic.spring.SpringAppContextHelper;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;

import javax.servlet.ServletContext;

import org.apache.struts2.views.freemarker.FreemarkerManager;

/**
 * 描述:Freemarker管理、设置						<br>
 * 注释:注册模板中可用的共享方法
 *<br>
 */
public class BasicFreeMarkerManager extends FreemarkerManager
{

	private static final long serialVersionUID = -8473122784860405769L;

	@Override
    protected Configuration createConfiguration(ServletContext servletContext) throws TemplateException 
    {
        // Starts from the Struts default configuration so its loaders and settings stay in place.
        // The beans are looked up when the configuration is created, so the Spring context must
        // already be available at that point.
        Configuration configuration = super.createConfiguration(servletContext);
        configuration.setSharedVariable("getRandomToken",SpringAppContextHelper.getBean("macroRandomToken"));
        configuration.setSharedVariable("getServletContent",SpringAppContextHelper.getBean("macroServletContent"));
        configuration.setSharedVariable("getParamName",SpringAppContextHelper.getBean("macroSysParamValueToName"));
        configuration.setSharedVariable("getParamGroup",SpringAppContextHelper.getBean("macroSysParamGroup"));
        configuration.setSharedVariable("getParamValue",SpringAppContextHelper.getBean("macroSysParamValue"));
        configuration.setSharedVariable("getPermissionResources",SpringAppContextHelper.getBean("macroPermissionResources"));
        configuration.setSharedVariable("getTaskStatus",SpringAppContextHelper.getBean("macroTaskStatus"));
        return configuration;
    }
}
