/*
 * Serves the list pages for data-resource categories on top of BasicAction's generic insert, query
 * and update flow. All three VO hooks copy the form into a new DataResourcesVO, so every operation
 * uses the same field mapping, and the primary key is data_id, held as a Long.
 * doSelectDataResources also loads the category types visible to the logged-in user and pages by
 * the form's userid. doRequestSelectDataResources uses the plain paged VO query. Both put the page
 * under req_page and return a view name.
 */
package com.pritator.framework.permissions.action.dataresources;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.service.dataresources.DataResourcesService;
import com.pritator.framework.permissions.service.dataresources.DataResourcesServiceLogic;
import com.pritator.framework.permissions.service.dataresources.DataResourcesVO;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import org.apache.log4j.Logger;

public class DataResourcesAction extends
		BasicAction<DataResourcesVO, DataResourcesAF> {

	private static final long serialVersionUID = 6621076323488543669L;
	/**
	 * LOG4J
	 */
	private static final Logger logger = Logger
			.getLogger(DataResourcesAction.class);

	@Override
	protected DataResourcesVO getInsertVo(DataResourcesAF af)
			throws ActionException {
		// createBean is given the VO class and the form, so insert, query and update all build
		// their VO in the same way.
		return PublicMethod.createBean(DataResourcesVO.class, af);
	}

	@Override
	protected DataResourcesVO getQueryVo(DataResourcesAF af)
			throws ActionException {
		return PublicMethod.createBean(DataResourcesVO.class, af);
	}

	@Override
	protected DataResourcesVO getUpdateVo(DataResourcesAF af)
			throws ActionException {
		return PublicMethod.createBean(DataResourcesVO.class, af);
	}

	protected BasicServiceLogic<DataResourcesVO> getServiceInstance() {
		return DataResourcesService.getInstance();
	}

	protected Class<DataResourcesVO> getVoClass() {
		return DataResourcesVO.class;
	}

	@Override
	protected Object getVoPk(DataResourcesVO vo) {
		return vo.getData_id();
	}

	@Override
	protected void setVoPk(DataResourcesVO vo, Object key) {
		// The key is turned into text and then into a Long, so an Integer 42 and the string "42"
		// both give data_id 42; a null key throws at toString.
		vo.setData_id(PublicMethod.stringToLong(key.toString()));
	}


	public String doSelectDataResources() throws ActionException{
		DataResourcesVO vo = this.getQueryVo(af);
		PageBean<DataResourcesVO> pageBean = null;
		try {
			DataResourcesServiceLogic service = DataResourcesService.getInstance();
			// The type list is keyed to the session user, not to af.userid. If this call fails,
			// the paged query is skipped and the ServiceException is rethrown as an
			// ActionException.
			this.setReqAttribute("data_types",service.getDataResourcesType(((LoginInfoBean) getLoginInfo()).getUser_id()));
			// Pages by the form's userid along with the VO fields, while the type list above uses
			// the session user. Exceptions other than ServiceException pass through this catch
			// untouched.
			pageBean = service.getDataResourcesByRequest(vo,this.getOtherParam(),PublicMethod.stringToInteger(af.getUserid()), Integer.valueOf(af.getCurrentpage()),Integer.valueOf(af.getPagesize()));
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[] { "queryForPageByVo" });
			throw new ActionException("取列表失败!" + e.getMessage());
		}
		// Set only after a successful query; on failure the method throws rather than rendering an
		// empty page.
		this.setReqAttribute("req_page", pageBean);
		return "select_resources";
	}

	public String doRequestSelectDataResources() throws ActionException{
		DataResourcesVO vo = this.getQueryVo(af);
		PageBean<DataResourcesVO> pageBean = null;
		try {
			DataResourcesServiceLogic service = DataResourcesService.getInstance();
			// Filters only by the VO fields and the other parameters, with no user argument, and
			// returns the result under a different view name.
			pageBean = service.queryForPageByVo(vo,this.getOtherParam(),Integer.valueOf(af.getCurrentpage()),Integer.valueOf(af.getPagesize()));
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[] { "queryForPageByVo" });
			throw new ActionException("取列表失败!" + e.getMessage());
		}
		this.setReqAttribute("req_page", pageBean);
		return "request_select_resources";
	}

}
