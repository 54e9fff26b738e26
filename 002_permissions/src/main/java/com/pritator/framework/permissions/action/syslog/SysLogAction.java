/*
 * Page action for system log records, giving the generic action the log service, VO class and key
 * conversions. Query VOs are copied from the form; the insert and update hooks return null and
 * build no VO.
 */
package com.pritator.framework.permissions.action.syslog;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.permissions.service.syslog.SysLogService;
import com.pritator.framework.permissions.service.syslog.SysLogVO;
import com.pritator.framework.unitl.PublicMethod;

public class SysLogAction extends BasicAction<SysLogVO, SysLogAF> {

	private static final long serialVersionUID = 2330480293235857702L;

	@Override
	protected SysLogVO getInsertVo(SysLogAF af) throws ActionException {
		return null;
	}

	@Override
	protected SysLogVO getQueryVo(SysLogAF af) throws ActionException {
		// The form is copied as is; unlike the role action, no owner is added to the query.
		return PublicMethod.createBean(SysLogVO.class, af);
	}

	@Override
	protected BasicServiceLogic<SysLogVO> getServiceInstance() {
		return SysLogService.getInstance();
	}

	@Override
	protected SysLogVO getUpdateVo(SysLogAF af) throws ActionException {
		return null;
	}

	@Override
	protected Class<SysLogVO> getVoClass() {
		return SysLogVO.class;
	}

	@Override
	protected Object getVoPk(SysLogVO vo) {
		return vo.getLog_id();
	}

	@Override
	protected void setVoPk(SysLogVO vo, Object key) {
		 // The key is parsed with stringToInteger rather than Integer.valueOf, so a bad key
		 // follows that method's handling instead of throwing NumberFormatException here.
		 vo.setLog_id(PublicMethod.stringToInteger(key.toString()));
	}

}
