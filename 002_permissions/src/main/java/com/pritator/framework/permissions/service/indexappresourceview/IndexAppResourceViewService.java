/*
 * Lists the home-page apps a user may see. getUserIndexApp pages the app-resource view filtered by
 * appid. For each row it then counts the user's permission-temp records for that row's resource
 * and keeps the row only when the count is positive, preserving query order.
 */
package com.pritator.framework.permissions.service.indexappresourceview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempLogic;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;

import java.util.ArrayList;
import java.util.List;

public class IndexAppResourceViewService extends BasicService<IndexAppResourceViewVO> implements IndexAppResourceViewServiceLogic{
	public static IndexAppResourceViewServiceLogic getInstance(){
		// Fetches the bean registered as indexAppResourceViewServiceImpl.
		return getBean(IndexAppResourceViewServiceLogic.class, "indexAppResourceViewServiceImpl");
	}

	/**
	 * 返回用户首页应用模块
	 */
	public List<IndexAppResourceViewVO> getUserIndexApp(Integer appid, Integer user_id) throws ServiceException {
		// A null user id is rejected before any query runs.
		if(user_id == null){
			throw new ServiceException("用户ID为空");
		}
		IndexAppResourceViewVO vo = new IndexAppResourceViewVO();
		vo.setAppid(appid);
		// The same OtherParam instance serves the page query and every count query below.
		OtherParam otherParam = OtherParam.getInstance();
		PageBean<IndexAppResourceViewVO> pageBean = super.queryForPageByVo(vo, otherParam);
		List<IndexAppResourceViewVO> datas = new ArrayList<IndexAppResourceViewVO>();
		SysPermissionsTempLogic service = SysPermissionsTempService.getInstance();
		SysPermissionsTempVO tempVO ;
		for(IndexAppResourceViewVO viewVo : pageBean.getData()){
			tempVO = new SysPermissionsTempVO();
			tempVO.setResources_id(viewVo.getResources_id());
			tempVO.setUser_id(user_id);
			// One count query runs per app row. For example, with three rows where the user has
			// records only for the second row's resource, the result holds just that row.
			if(service.getCountByVo(tempVO, otherParam) > 0){
				datas.add(viewVo);
			}
		}
		
		return datas;
	}
	
	
}
