/*
 * Handles the resource pages through the base action, which this class supplies with
 * ResourceService, the VO class and VOs copied from the form. Queries drop the form's pageid
 * before filtering. doSave is overridden to insert the form's VO and return the "list" result, and
 * doListForDataResources only returns the "list_dataresources" result.
 */
package com.pritator.framework.permissions.action.resource;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import org.apache.log4j.Logger;

public class ResourceAction extends BasicAction<ResourceVO, ResourceAF>
{
	private static final Logger	logger	= Logger.getLogger(ResourceAction.class);
	private static final long	serialVersionUID	= 581564993311270158L;
	
	@Override
	protected ResourceVO getInsertVo(ResourceAF af) throws ActionException
	{
		return PublicMethod.createBean(ResourceVO.class, af);
	}
	
	@Override
	protected ResourceVO getQueryVo(ResourceAF af) throws ActionException
	{
		ResourceVO vo = PublicMethod.createBean(ResourceVO.class, af);
		// af.pageid is the page making the request (set by PermissionsInterceptor), not a filter
		vo.setPageid(null);
		return vo;
	}

	@Override
	protected ResourceVO getUpdateVo(ResourceAF af) throws ActionException
	{
		return PublicMethod.createBean(ResourceVO.class, af);
	}
	
	protected BasicServiceLogic<ResourceVO> getServiceInstance()
	{
		return ResourceService.getInstance();
	}
	
	protected Class<ResourceVO> getVoClass()
	{
		return ResourceVO.class;
	}

	@Override
	protected Object getVoPk(ResourceVO vo)
	{
		return vo.getResources_id();
	}
	@Override
	protected void setVoPk(ResourceVO vo, Object key)
	{
		// Parses the key's string form, so "7" becomes 7; a non-numeric key throws
		// NumberFormatException.
		vo.setResources_id(Integer.valueOf(key.toString()));
	}

	/**
	 * Builds the VO from the inherited af field. A ServiceException is logged and wrapped in an
	 * ActionException, so a failed insert never reaches the "list" result.
	 */
	@Override
	public String doSave() throws ActionException
	{
		ResourceVO vo = getInsertVo(af);
		
		try
		{
			getServiceInstance().insert(vo, getOtherParam());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e);
			throw new ActionException(e);
		}
		return "list";
	}

	/**
	 * Loads no data here; it only selects the view.
	 */
	public String doListForDataResources()
	{
		return "list_dataresources";
	}
}
