/*
 * Returns the current user's permitted resources that sit under a given parent and have a given
 * type, read from the permissions table for the user stored in the session. Arguments arrive as
 * strings and are converted to integers. Bad arguments, a missing login or a service error all
 * yield an empty list rather than an error. Rows are copied into ResourceVO objects, keeping only
 * the first row for each resource id.
 */
package com.pritator.framework.permissions.basic.servlet.macro;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import freemarker.template.TemplateMethodModel;
import freemarker.template.TemplateModelException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * 描述：动态资源获取 												            <br>
 * 注释：该类主要实现freemarker下动态获取  指定资源类型 下级资源信息         <br>
 */
public class PermissionResources implements TemplateMethodModel
{
	private final static Logger logger = Logger.getLogger(PermissionResources.class);
	@SuppressWarnings({ "unchecked"})
	@Override
	public List<ResourceVO> exec(@SuppressWarnings("rawtypes") List param) throws TemplateModelException
	{
		// Expects the parent id as the first argument and the resource type as the second; a value
		// that does not convert to an integer makes the result empty.
		Integer parentID = PublicMethod.stringToInteger(param.get(0).toString());
		Integer type = PublicMethod.stringToInteger(param.get(1).toString());
		if(parentID == null || type == null)
		{
			return new ArrayList<ResourceVO>();
		}
		HttpServletRequest request = ServletActionContext.getRequest();
		HttpSession session = request.getSession();
		Object obj = session.getAttribute("login_session_name");
		if(obj == null)
		{
			return new ArrayList<ResourceVO>();
		}
		LoginInfoBean loginBean = (LoginInfoBean)obj;
		SysPermissionsTempVO vo = new SysPermissionsTempVO();
		vo.setUser_id(loginBean.getUser_id());
		vo.setParent_id(parentID);
		vo.setResources_type(type);
		OtherParam otherParam = OtherParam.getInstance();
		// Registers sort as an order-by field, with an empty value, in this query's extra
		// parameters.
		otherParam.getSpecialField().getOrderBySpecial().put("sort", "");
		PageBean<SysPermissionsTempVO> pageBean = null;
		try 
		{
			pageBean = SysPermissionsTempService.getInstance().queryForPageByVo(vo, otherParam);
			List<SysPermissionsTempVO> data = pageBean.getData();
			List<ResourceVO> resource = new ArrayList<ResourceVO>();
			List<Integer> ids = new ArrayList<Integer>();
			ResourceVO rvo;
			for(SysPermissionsTempVO permission : data)
			{
				// 跳过重复的资源
				if(ids.indexOf(permission.getResources_id()) != -1)
				{
					continue;
				}
				rvo = new ResourceVO();
				rvo.setCommand(permission.getCommand());
				rvo.setIsend(permission.getIsend());
				rvo.setIsroot(permission.getIsroot());
				rvo.setMethod(permission.getMethod());
				rvo.setParent_id(permission.getParent_id());
				rvo.setResources_id(permission.getResources_id());
				rvo.setResources_name(permission.getResources_name());
				rvo.setResources_type(permission.getResources_type());
				rvo.setSort(permission.getSort());
				rvo.setMenuico(permission.getMenuico());
				rvo.setButtonclass(permission.getButtonclass());
				rvo.setButtonevent(permission.getButtonevent());
				// The id is recorded only after the copy is built, so each distinct id enters both
				// lists exactly once.
				ids.add(permission.getResources_id());
				resource.add(rvo);
			}
			return resource;
		} catch (ServiceException e) 
		{
			Log.error(logger,e);
			return new ArrayList<ResourceVO>();
		}
	}
	
}
