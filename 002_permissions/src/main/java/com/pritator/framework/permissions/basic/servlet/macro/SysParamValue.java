/*
 * Looks up a parameter value by group id (first argument) and inner name (second argument),
 * passing the lookup result through getNotNullString.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.List;

/**
 * 查询参数组合参数值（key值）
 */
public class SysParamValue implements TemplateMethodModel
{

	@Override
	public Object exec(@SuppressWarnings("rawtypes") List params) throws TemplateModelException
	{

		// A null argument returns null, unlike SysParamValueToName, which returns an empty string.
		if(params.get(0) == null || params.get(1)==null){
			return null;
		}
		String innername = params.get(1).toString();
		String groupID = params.get(0).toString();
		return PublicMethod.getNotNullString(SysParam.getValue(groupID, innername));
	}
}
