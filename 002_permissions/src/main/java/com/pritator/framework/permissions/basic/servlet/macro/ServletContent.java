/*
 * Returns a map with a single key, contentPath, that holds the base URL of the application for the
 * current request.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 描述：Freemarker  request相关信息获取 								<br>
 * 注释：获取request相关信息											<br>
 */
public class ServletContent implements TemplateMethodModel
{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object exec(@SuppressWarnings("rawtypes") List params) throws TemplateModelException
	{
		HttpServletRequest request = ServletActionContext.getRequest();
		Map req = new HashMap();
		StringBuffer content = new StringBuffer();
		content.append(request.getScheme());
		content.append("://");
		content.append(request.getServerName());
		content.append(":");
		content.append(request.getServerPort());
		content.append(request.getContextPath());
		req.put("contentPath", content.toString());
		return req;
	}

}
