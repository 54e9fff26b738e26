/*
 * Creates a token from the session id, stores it in the session as session_token, and returns an
 * HTML hidden input named req_token that carries the same value.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 获取随机令牌，存入session并生成隐藏表单字段
 */
public class RandomToken implements TemplateMethodModel
{

	@Override
	public Object exec(@SuppressWarnings("rawtypes") List params) throws TemplateModelException
	{
		HttpServletRequest request = ServletActionContext.getRequest();
		String token = PublicMethod.getRandomToken(request.getSession().getId());
		// Each call replaces the stored token, so only the last field rendered in a session
		// matches it.
		request.getSession().setAttribute("session_token", token);
		StringBuffer html = new StringBuffer("<input type=\"hidden\" name=\"");
		html.append("req_token");
		html.append("\" value=\"");
		html.append(token);
		html.append("\" />");
		return html.toString();
	}

}
