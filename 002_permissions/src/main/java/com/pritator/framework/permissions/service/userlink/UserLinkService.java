/*
 * Lists a user's quick links. Rows matching the linkid and user are read through the inherited
 * page query, and each is kept only when the permission store has a record for that user and the
 * link's resources_id.
 */
package com.pritator.framework.permissions.service.userlink;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempLogic;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempService;
import com.pritator.framework.permissions.service.permissionstemp.SysPermissionsTempVO;

import java.util.ArrayList;
import java.util.List;

public class UserLinkService extends BasicService<UserLinkVO> implements UserLinkServiceLogic{
	
	public static UserLinkServiceLogic getInstance(){
		return getBean(UserLinkServiceLogic.class, "userLinkServiceImpl");
	}

	
	@Override
	public List<UserLinkVO> getUserLink(Integer linkid,Integer userid)
			throws ServiceException {
		UserLinkVO queryVO = new UserLinkVO();
		queryVO.setLinkid(linkid);
		queryVO.setUser_id(userid);
		OtherParam otherParam = OtherParam.getInstance();
		// Only rows in this single returned page are filtered, and the same OtherParam serves
		// every count query below.
		PageBean<UserLinkVO> pageBean = super.queryForPageByVo(queryVO,otherParam);
		List<UserLinkVO> datas = new ArrayList<UserLinkVO>();
		SysPermissionsTempLogic service = SysPermissionsTempService.getInstance();
		// Each link costs one count query; with links on resources 3 and 4 and a record only for
		// 3, one link is returned.
		for(UserLinkVO vo : pageBean.getData()){
			SysPermissionsTempVO tempVO = new SysPermissionsTempVO();
			tempVO.setResources_id(vo.getResources_id());
			tempVO.setUser_id(userid);
			// Links whose resources_id has no permission record of this user are left out of the result.
			if(service.getCountByVo(tempVO, otherParam)>0){
				datas.add(vo);
			}
		}
		return datas;
	}

}
