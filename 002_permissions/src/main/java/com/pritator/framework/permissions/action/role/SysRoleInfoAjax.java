/*
 * Ajax call that saves a role together with its resource ids. Five role fields go into a new VO,
 * owner is set to the logged-in user, and the service is told whether that user's type equals the
 * admin type from system parameters. Service errors are logged and rethrown as a plain Exception
 * carrying the service message.
 */
package com.pritator.framework.permissions.action.role;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;

import org.apache.log4j.Logger;

public class SysRoleInfoAjax extends BasicAjax {
	private static final Logger logger = Logger.getLogger(SysRoleInfoAjax.class);
	public SysRoleInfoVO addOrUpdateRole(SysRoleInfoVO vo,List<Integer> resids) throws Exception{
		// A new VO is built instead of passing the client's, so only these five fields reach the
		// service.
		SysRoleInfoVO uvo=new SysRoleInfoVO();
		uvo.setDescription(vo.getDescription());
		uvo.setIndexurl(vo.getIndexurl());
		uvo.setOwner(((LoginInfoBean)super.getLoginInfo()).getUser_id());
		uvo.setRole_id(vo.getRole_id());
		uvo.setRole_name(vo.getRole_name());
		// The admin type is a string parameter in the USER_TYPE group, parsed to an Integer; the
		// flag below is true only when the user's type equals it.
		Integer admin=PublicMethod.stringToInteger(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()));
		
		try {
			SysRoleInfoService.getInstance().addOrUpdateRole(uvo,resids,((LoginInfoBean)super.getLoginInfo()).getUser_type().equals(admin));
		} catch (ServiceException e) {
			Log.error(logger,e,"findByPk失败");
			throw new Exception("新增或修改角色失败!"+e.getMessage());
		}
		return uvo;
	}
}
