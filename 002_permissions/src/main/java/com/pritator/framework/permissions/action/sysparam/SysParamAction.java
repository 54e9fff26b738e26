/*
 * Maps the system-parameter form onto SysParamVO and hands the CRUD work to SysParamService
 * through BasicAction. Save and update also reload all static parameters after the row is written,
 * so cached values follow the database.
 */
package com.pritator.framework.permissions.action.sysparam;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.sysparam.SysParamService;
import com.pritator.framework.permissions.service.sysparam.SysParamVO;
import com.pritator.framework.unitl.PublicMethod;

/**
 * 系统参数Action<br>
 * 
 */
public class SysParamAction extends
		BasicAction<SysParamVO, SysParamAF> {

	private static final long serialVersionUID = -7931644952560731072L;

	protected BasicServiceLogic<SysParamVO> getServiceInstance() {
		return SysParamService.getInstance();
	}

	@Override
	protected SysParamVO getInsertVo(SysParamAF af) throws ActionException {
		return PublicMethod.createBean(SysParamVO.class, af);
	}

	@Override
	protected SysParamVO getQueryVo(SysParamAF af) throws ActionException {
		return PublicMethod.createBean(SysParamVO.class, af);
	}

	@Override
	protected SysParamVO getUpdateVo(SysParamAF af) throws ActionException {
		return PublicMethod.createBean(SysParamVO.class, af);
	}

	protected Class<SysParamVO> getVoClass() {
		return SysParamVO.class;
	}

	@Override
	protected Object getVoPk(SysParamVO vo) {
		return vo.getParam_id();
	}

	@Override
	protected void setVoPk(SysParamVO vo, Object key) {
		// The key arrives as an Object and is parsed from its string form, so a non-numeric key
		// throws NumberFormatException.
		vo.setParam_id(Integer.parseInt(key.toString()));
	}
	
	@Override
	public String doSave() throws ActionException {
		// The base save runs first so that the reload sees the stored row. If the reload fails,
		// the row stays saved but the caller still gets an ActionException.
		String reStr = super.doSave();
		try {
			SysParamService.getInstance().initAllStaticParam();
		} catch (ServiceException e) {
			throw new ActionException("初始化系统参数失败!"+e.getMessage());
		}
		return reStr;
	}
	
	@Override
	public String doUpdate() throws ActionException {
		// Same order as doSave: update first, then reload the static parameters.
		String reStr = super.doUpdate();
		try {
			SysParamService.getInstance().initAllStaticParam();
		} catch (ServiceException e) {
			throw new ActionException("初始化系统参数失败!"+e.getMessage());
		}
		return reStr;
	}

}
