/*
 * Ajax endpoints over ResourceService for reading and editing resources by parent, by id or by
 * status. Each call builds a ResourceVO to serve as the filter or key and runs one service call
 * with a new OtherParam. A ServiceException is turned into a plain Exception whose message starts
 * with a short Chinese label. The listing methods order by the "sort" field and return only the
 * page's data. Update and delete return true once the call succeeds, because failures throw
 * instead.
 */
package com.pritator.framework.permissions.action.resource;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.special.CreateSpecial;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.resource.ResourceService;
import com.pritator.framework.permissions.service.resource.ResourceVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;

import org.apache.log4j.Logger;

public class ResourceAjax extends BasicAjax
{
	private static final Logger logger = Logger.getLogger(ResourceAjax.class);
	/**
	 * 根据上级id获取资源列表
	 * @param parentId 上级id
	 * @return 资源列表
	 * @throws Exception
	 */
	public List<ResourceVO> getResourceByParentId(String parentId) throws Exception
	{
		ResourceVO vo = new ResourceVO();
		// Parsing happens before the try, so a null or non-numeric parentId throws
		// NumberFormatException without being logged.
		vo.setParent_id(Integer.valueOf(parentId));
		PageBean<ResourceVO> pageBean=null;
		try
		{
			OtherParam otherParam = OtherParam.getInstance();
			// Adds an order-by on "sort", with the value "1", to the param's order-by map before
			// querying.
			CreateSpecial.setOrderBy(otherParam.getSpecialField().getOrderBySpecial(),"sort", "1");
			
			pageBean = ResourceService.getInstance().queryForPageByVo(vo, otherParam);
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "queryForPageByVo失败");
			throw new Exception("查询失败！" + e.getMessage());
		}
		return pageBean.getData();
	}
	/**
	 * 根据id获取对象
	 * @param resourceId
	 * @return 对象
	 * @throws Exception
	 */
	public ResourceVO getResourceById(String resourceId) throws Exception
	{
		ResourceVO vo = new ResourceVO();
		vo.setResources_id(Integer.valueOf(resourceId));
		try
		{
			// The VO built above carries only the key; the object returned by the service replaces
			// it.
			vo = ResourceService.getInstance().findByPk(vo,OtherParam.getInstance());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "findByPk失败");
			throw new Exception("查询失败！" + e.getMessage());
		}
		return vo;
	}
	/**
	 * 添加资源
	 * @param vo 资源对象
	 * @return 添加成功后的对象
	 * @throws Exception
	 */
	public ResourceVO addResource(ResourceVO vo) throws Exception
	{
		try
		{
			// Returns the same instance that was passed in, holding whatever the insert wrote into
			// it.
			ResourceService.getInstance().insert(vo,OtherParam.getInstance());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "insert失败");
			throw new Exception("添加失败！" + e.getMessage());
		}
		return vo;
	}
	/**
	 * 获取所有状态正常的资源列表
	 * @return
	 * @throws Exception
	 */
	public List<ResourceVO> getAllResources() throws Exception
	{
		ResourceVO vo = new ResourceVO();
		PageBean<ResourceVO> pageBean=null;
		try
		{
			OtherParam otherParam = OtherParam.getInstance();
			// Unlike getResourceByParentId, this writes "sort" straight into the order-by map,
			// with an empty value.
			otherParam.getSpecialField().getOrderBySpecial().put("sort", "");
			// The ALLOW status code is read from system parameters as a string and converted to
			// Integer, so only resources with that status are listed.
			Integer status =PublicMethod.stringToInteger( SysParam.getValue(StaticBean.PARAM_STATUS.getGroup(), StaticBean.PARAM_STATUS.ALLOW.toString()));
			vo.setStatus(status);
			pageBean = ResourceService.getInstance().queryForPageByVo(vo, otherParam);
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "queryForPageByVo失败");
			throw new Exception("查询失败！" + e.getMessage());
		}
		return pageBean.getData();
	}
	/**
	 * 修改资源
	 * @param vo
	 * @return 是否成功
	 * @throws Exception
	 */
	public boolean updateResource(ResourceVO vo) throws Exception
	{
		try
		{
			ResourceService.getInstance().updateByPk(vo, OtherParam.getInstance());
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "updateByPk失败");
			throw new Exception("修改失败！" + e.getMessage());
		}
		
		return true;
	}
	
	/**
	 * 删除资源
	 * @param resourceid
	 * @return 是否成功
	 * @throws Exception
	 */
	public boolean deleteResource(Integer resourceid) throws Exception
	{
		try
		{
			// Calls the service's own deleteResource by id, not a generic delete by VO.
			ResourceService.getInstance().deleteResource(resourceid);
		}
		catch (ServiceException e)
		{
			Log.error(logger, e, "deleteResource失败");
			throw new Exception("删除失败！" + e.getMessage());
		}
		
		return true;
	}
}
