/*
 * Prints a template error inline as [ERROR: message] where rendering failed, then returns normally
 * so FreeMarker carries on with the rest of the page. Only a failure to write that message aborts,
 * rethrown as a TemplateException.
 */
package com.pritator.framework.permissions.basic.servlet;

import freemarker.core.Environment;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

import java.io.IOException;
import java.io.Writer;

/**
 * 描述:freemarker异常处理 									<br>
 * 注释:模板出错时将错误信息输出到页面
 *<br>
 */
public class FreeMarkerExceptionHandler implements TemplateExceptionHandler 
{
	
	public void handleTemplateException(TemplateException te, Environment env,
            Writer out) throws TemplateException 
	{
			try {
				out.write(new StringBuilder("[ERROR: ").append(te.getMessage()).append("]").toString());
			} catch (IOException e) {
				throw new TemplateException(new StringBuilder("Failed to print error message. Cause: ").append(e).toString(), env);
			}
		}

}
