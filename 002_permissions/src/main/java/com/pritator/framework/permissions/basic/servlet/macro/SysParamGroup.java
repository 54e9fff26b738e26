/*
 * Returns a parameter group's entries from SysParam as a list.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.sysparam.SysParamVO;
import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态查询Group
 */
public class SysParamGroup implements TemplateMethodModel
{

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public Object exec(@SuppressWarnings("rawtypes") List params) throws TemplateModelException
	{
		int size = params.size();
		// A null group id returns an empty list instead of failing on toString.
		if(size>0 && params.get(0)==null)
		{
			return new ArrayList();
		}
		List<SysParamVO> vos = null;
		// The second argument is used only when it is present and not an empty string; otherwise
		// the one-argument lookup runs.
		if(size > 1 && !PublicMethod.isEmptyStr(params.get(1)))
		{
			vos = SysParam.getGroup(params.get(0).toString(),params.get(1).toString());
		}else
		{
			vos = SysParam.getGroup(params.get(0).toString());
		}
		return vos;
	}

}
