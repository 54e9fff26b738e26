/*
 * Adapts the generic BasicAction to online-user records. The insert, query and update hooks each
 * copy the form's properties into a new UserOnlineVO through PublicMethod.createBean. The record
 * key is login_id: it is read as-is and written back after its string form is converted to an
 * Integer.
 */
package com.pritator.framework.permissions.action.useronline;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.permissions.service.useronline.UserOnlineService;
import com.pritator.framework.permissions.service.useronline.UserOnlineVO;
import com.pritator.framework.unitl.PublicMethod;

/**
 * 在线用户Action
 */
public class UserOnlineAction extends BasicAction<UserOnlineVO, UserOnlineAF> {

	private static final long serialVersionUID = -3020068988040487224L;

	@Override
	protected UserOnlineVO getInsertVo(UserOnlineAF af) throws ActionException {
		return PublicMethod.createBean(UserOnlineVO.class, af);
	}

	@Override
	protected UserOnlineVO getQueryVo(UserOnlineAF af) throws ActionException {
		return PublicMethod.createBean(UserOnlineVO.class, af);
	}

	protected BasicServiceLogic<UserOnlineVO> getServiceInstance() {
		return UserOnlineService.getInstance();
	}

	@Override
	protected UserOnlineVO getUpdateVo(UserOnlineAF af) throws ActionException {
		return PublicMethod.createBean(UserOnlineVO.class, af);
	}

	@Override
	protected Object getVoPk(UserOnlineVO vo) {
		return vo.getLogin_id();
	}

	protected Class<UserOnlineVO> getVoClass() {
		return UserOnlineVO.class;
	}

	@Override
	protected void setVoPk(UserOnlineVO vo, Object key) {
		// The key arrives as an Object, so it is turned into text and passed through
		// PublicMethod.stringToInteger before it is stored as login_id.
		vo.setLogin_id(PublicMethod.stringToInteger(key.toString()));
	}

}
