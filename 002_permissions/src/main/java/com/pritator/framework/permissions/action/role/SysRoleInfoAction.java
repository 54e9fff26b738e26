/*
 * Page action for role records: its overrides give the generic action the role service, the VO
 * class and conversions for the role key, and build VOs by copying the form's fields with
 * PublicMethod.createBean. Query VOs also carry the logged-in user's id as owner. Two extra entry
 * points run the inherited list step but return their own result names, so one role list can feed
 * different views.
 */
package com.pritator.framework.permissions.action.role;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.role.SysRoleInfoService;
import com.pritator.framework.permissions.service.role.SysRoleInfoVO;
import com.pritator.framework.unitl.PublicMethod;

public class SysRoleInfoAction extends BasicAction<SysRoleInfoVO, SysRoleInfoAF> {
	
	private static final long serialVersionUID = 2206807162517519441L;
	
	@Override
	protected BasicServiceLogic<SysRoleInfoVO> getServiceInstance() {
		return SysRoleInfoService.getInstance();
	}
	
	@Override
	protected Class<SysRoleInfoVO> getVoClass() {
		return SysRoleInfoVO.class;
	}
	
	@Override
	protected void setVoPk(SysRoleInfoVO vo, Object key) {
		// The key may be any object; its string form is parsed, so a key of "7" sets role id 7,
		// and a non-numeric key throws NumberFormatException.
		vo.setRole_id(Integer.valueOf(key.toString()));
		
	}
	
	@Override
	protected Object getVoPk(SysRoleInfoVO vo) {
		return vo.getRole_id();
	}
	
	@Override
	protected SysRoleInfoVO getInsertVo(SysRoleInfoAF af) throws ActionException {
		return PublicMethod.createBean(SysRoleInfoVO.class, af);
	}
	
	@Override
	protected SysRoleInfoVO getQueryVo(SysRoleInfoAF af) throws ActionException {
		SysRoleInfoVO vo=PublicMethod.createBean(SysRoleInfoVO.class, af);
		// Owner is set after the copy, so it replaces any owner value taken from the form with the
		// current user's id.
		vo.setOwner(((LoginInfoBean)super.getLoginInfo()).getUser_id());
		return vo;
	}
	
	@Override
	protected SysRoleInfoVO getUpdateVo(SysRoleInfoAF af) throws ActionException {
		return PublicMethod.createBean(SysRoleInfoVO.class, af);
	}
	
	/**
	 * 查询列表，用于角色选择
	 */
	public String doSelectList() throws ActionException{
		// The result of the inherited list step is discarded and "select_list" is returned in its
		// place.
		super.doList();
		return "select_list";
	}
	/**
	 * 查询列表，用于权限选择
	 * @return
	 * @throws ActionException
	 */
	public String doListForResources() throws ActionException{
		super.doList();
		return "list_resources";
	}
	
}
