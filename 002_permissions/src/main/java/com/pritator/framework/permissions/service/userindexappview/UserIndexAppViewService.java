/*
 * Returns the home-page applications a user may see. It reads view rows matching the given appid
 * and user, then keeps each row only when the permission store holds a record pairing that user
 * with the row's resources_id.
 */
package com.pritator.framework.permissions.service.userindexappview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempLogic;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;

import java.util.ArrayList;
import java.util.List;

public class UserIndexAppViewService extends BasicService<UserIndexAppViewVO> implements UserIndexAppViewServiceLogic{

	public static UserIndexAppViewServiceLogic getInstance(){
		return getBean(UserIndexAppViewServiceLogic.class, "userIndexAppViewServiceImpl");
	}

	@Override
	public List<UserIndexAppViewVO> getUserIndexApp(Integer appid, Integer user_id)
			throws ServiceException {
		// A null user is rejected before any query runs, since every permission check below
		// matches on it.
		if(user_id==null){
			throw new ServiceException("用户ID为空");
		}
		UserIndexAppViewVO vo=new UserIndexAppViewVO();
		vo.setUser_id(user_id);
		vo.setAppid(appid);
		OtherParam otherParam = OtherParam.getInstance();
		// Only rows in this one returned page are examined, and the same OtherParam serves each
		// count query.
		PageBean<UserIndexAppViewVO> pageBean = super.queryForPageByVo(vo,otherParam);
		List<UserIndexAppViewVO> datas = new ArrayList<UserIndexAppViewVO>();
		SysPermissionsTempLogic service = SysPermissionsTempService.getInstance();
		// One count query per row, in page order: rows on resources 5, 7 and 9 with records for 5
		// and 9 yield those two rows, order kept.
		for(UserIndexAppViewVO appVO : pageBean.getData()){
			SysPermissionsTempVO tempVO = new SysPermissionsTempVO();
			tempVO.setResources_id(appVO.getResources_id());
			tempVO.setUser_id(user_id);
			// A row is kept only if this user holds a permission record for its resources_id.
			// Rows without one are dropped.
			if(service.getCountByVo(tempVO, otherParam)>0){
				datas.add(appVO);
			}
		}
		return datas;
	}

}
