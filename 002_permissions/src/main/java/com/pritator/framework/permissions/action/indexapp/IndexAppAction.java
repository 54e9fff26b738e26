/*
 * Handles the index app pages. Create, read, update and delete go through the base action, which
 * this class feeds with IndexAppService, the VO class and VOs copied from the form.
 * getUserAppIndex is the extra entry point: it reads the logged-in user, loads that user's
 * configured apps and links into request attributes, and returns the "user_app_index" result.
 */
package com.pritator.framework.permissions.action.indexapp;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.indexapp.IndexAppService;
import com.pritator.framework.permissions.service.indexapp.IndexAppVO;
import com.pritator.framework.permissions.service.userindexappview.UserIndexAppViewService;
import com.pritator.framework.permissions.service.userlink.UserLinkService;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import org.apache.log4j.Logger;

public class IndexAppAction extends BasicAction<IndexAppVO, IndexAppAF>
{
	private static final Logger	logger	= Logger.getLogger(IndexAppAction.class);
	private static final long	serialVersionUID	= -8789915361772234674L;
	
	protected BasicServiceLogic<IndexAppVO> getServiceInstance()
	{
		return IndexAppService.getInstance();
	}
	
	protected Class<IndexAppVO> getVoClass()
	{
		return IndexAppVO.class;
	}
	
	@Override
	protected IndexAppVO getInsertVo(IndexAppAF af) throws ActionException
	{
		return PublicMethod.createBean(IndexAppVO.class, af);
	}
	
	@Override
	protected IndexAppVO getUpdateVo(IndexAppAF af) throws ActionException
	{
		return PublicMethod.createBean(IndexAppVO.class, af);
	}
	
	@Override
	protected IndexAppVO getQueryVo(IndexAppAF af) throws ActionException
	{
		return PublicMethod.createBean(IndexAppVO.class, af);
	}
	
	/**
	 * The key is parsed from its string form, so "15" becomes 15; a non-numeric key throws
	 * NumberFormatException.
	 */
	@Override
	protected void setVoPk(IndexAppVO vo, Object key)
	{
		vo.setAppid(Integer.valueOf(key.toString()));
	}
	
	@Override
	protected Object getVoPk(IndexAppVO vo)
	{
		return vo.getAppid();
	}
	
	/**
	 * Both lookups use the current user's id. A failure in either one is logged and rethrown as an
	 * ActionException whose message carries a prefix.
	 */
	public String getUserAppIndex() throws ActionException
	{
		try
		{
			LoginInfoBean bean =(LoginInfoBean) super.getLoginInfo();
			// Passes null for the app id, where IndexAppAjax.invokeMethod passes a single id, and
			// stores the result as "user_app".
			super.setReqAttribute("user_app", UserIndexAppViewService.getInstance().getUserIndexApp(null, bean.getUser_id()));
			super.setReqAttribute("user_link", UserLinkService.getInstance().getUserLink(null,bean.getUser_id()));
			return "user_app_index";
		}
		catch (ServiceException e)
		{
			String msg = "查询用户配置应用失败";
			Log.error(logger, e, msg);
			// The service's message is appended straight after the prefix, with no separator.
			throw new ActionException(msg + e.getMessage());
		}
	}
}
