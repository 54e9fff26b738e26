/*
 * Handles user-role assignments on top of BasicAction, where one assignment is identified by a
 * user id and a role id together. Deletion takes "user,role" pairs from the form, and saving
 * checks for an existing pair before it inserts. Both end by calling doList, which reads a page
 * from UserRoleViewService rather than UserRoleService and stores it as the request attribute
 * "req_page".
 */
package com.pritator.framework.permissions.action.userrole;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.userrole.UserRoleService;
import com.pritator.framework.permissions.service.userrole.UserRoleServiceLogic;
import com.pritator.framework.permissions.service.userrole.UserRoleVO;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewService;
import com.pritator.framework.permissions.service.userroleview.UserRoleViewVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 用户-角色Action
 */
public class UserRoleAction extends BasicAction<UserRoleVO, UserRoleAF> {

	private static final Logger logger = Logger.getLogger(UserRoleAction.class);

	private static final long serialVersionUID = 1138614158481610618L;

	protected BasicServiceLogic<UserRoleVO> getServiceInstance() {
		return UserRoleService.getInstance();
	}

	protected Class<UserRoleVO> getVoClass() {
		return UserRoleVO.class;
	}

	@Override
	protected void setVoPk(UserRoleVO vo, Object key) {
		// The generic key maps to role_id alone, so doDelete and doSaveByVo build the full
		// user-role pair themselves.
		vo.setRole_id(Integer.valueOf(key.toString()));
	}

	@Override
	protected Object getVoPk(UserRoleVO vo) {
		return vo.getRole_id();
	}

	@Override
	protected UserRoleVO getInsertVo(UserRoleAF af) throws ActionException {
		return PublicMethod.createBean(UserRoleVO.class, af);
	}

	@Override
	protected UserRoleVO getQueryVo(UserRoleAF af) throws ActionException {
		return PublicMethod.createBean(UserRoleVO.class, af);
	}

	@Override
	protected UserRoleVO getUpdateVo(UserRoleAF af) throws ActionException {
		return PublicMethod.createBean(UserRoleVO.class, af);
	}

	/**
	 * Each selected pk is expected as "userId,roleId", e.g. "12,3" gives user_id 12 and role_id 3.
	 * Entries that do not split into exactly two parts are skipped without any error.
	 */
	public String doDelete() throws ActionException {
		String[] pks = af.getPks();
		List<UserRoleVO> vos = new ArrayList<UserRoleVO>();
		UserRoleVO vo;
		String[] ids;
		for (String pk : pks) {
			ids = pk.split(",");
			if (ids.length == 2) {
				vo = new UserRoleVO();
				vo.setUser_id(PublicMethod.stringToInteger(ids[0]));
				vo.setRole_id(PublicMethod.stringToInteger(ids[1]));
				vos.add(vo);
			}
		}
		// Pairs are deleted one at a time, so a ServiceException stops the loop after earlier
		// pairs are already gone, and the service message is carried into the ActionException.
		try {
			for (UserRoleVO v : vos) {
				this.getServiceInstance().deleteByVo(v, super.getOtherParam());
			}
		} catch (ServiceException e) {
			Log.error(logger, e);
			throw new ActionException("删除失败!" + e.getMessage());
		}
		return doList();
	}

	public String doSaveByVo() throws ActionException {
		UserRoleVO vo = this.getInsertVo(af);
		// Rejects the save when role_id or user_id is empty, as judged by PublicMethod.isEmptyStr,
		// before any service call is made.
		if (PublicMethod.isEmptyStr(vo.getRole_id(), vo.getUser_id())) {
			throw new ActionException("角色用户为空!");
		}
		try {
			UserRoleServiceLogic logic = UserRoleService.getInstance();
			// A count above zero means this user already has this role, so the insert is refused.
			// This ActionException is not caught by the ServiceException handler below.
			if (logic.getCountByVo(vo, getOtherParam()) > 0) {
				throw new ActionException("重复分配用户角色!");
			} else {
				logic.insert(vo, getOtherParam());
			}
		} catch (ServiceException e) {
			Log.error(logger, e);
			throw new ActionException(e);
		}
		return doList();
	}

	@Override
	public String doList() throws ActionException {
		UserRoleViewVO vo = PublicMethod.createBean(UserRoleViewVO.class, af);
		PageBean<UserRoleViewVO> pageBean = null;
		try {
			// Current page and page size come from the form as strings and go through
			// Integer.valueOf, which throws NumberFormatException on non-numeric text.
			pageBean = UserRoleViewService.getInstance().queryForPageByVo(vo, super.getOtherParam(), Integer.valueOf(af.getCurrentpage()), Integer.valueOf(af.getPagesize()));
		} catch (ServiceException e) {
			Log.error(logger, e);
			throw new ActionException(e);
		}
		setReqAttribute("req_page", pageBean);
		return "list";
	}
}
