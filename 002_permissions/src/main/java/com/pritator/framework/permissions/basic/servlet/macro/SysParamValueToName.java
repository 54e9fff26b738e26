/*
 * Maps a parameter value back to its name within a parameter group; the first argument is the
 * group id and the second is the value.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

/**
 * 根据参数组和参数值查询参数名称
 */
public class SysParamValueToName implements TemplateMethodModel
{

	@Override
	public Object exec(@SuppressWarnings("rawtypes") List params) throws TemplateModelException
	{

		// A null argument gives an empty string rather than null.
		if(params.get(0) == null || params.get(1)==null)
		{
			return "";
		}
		String groupID = params.get(0).toString(),value = params.get(1).toString();
		return PublicMethod.getNotNullString(SysParam.getName(groupID,value));
	}

}
