/*
 * Serves UserRoleViewVO records and adds a single-row lookup: findByVo builds a query from the
 * example vo, runs it on a connection taken from the pool, and turns the one returned row into a
 * VO.
 */
package com.pritator.framework.permissions.service.userroleview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;

import java.util.List;
import java.util.Map;

public class UserRoleViewService extends BasicService<UserRoleViewVO> implements
		UserRoleViewServiceLogic {

	public static UserRoleViewServiceLogic getInstance() {
		return getBean(UserRoleViewServiceLogic.class, "userRoleViewServiceImpl");
	}

	public UserRoleViewVO findByVo(UserRoleViewVO vo, List<Object> paramData,
			OtherParam otherParam) throws ServiceException {
		// The same paramData list goes to the SQL builder here and to getRecords below.
		String sql = this.getVoSqlHelper().createQuerySqlByVo(vo, paramData, otherParam);
		try {
			basicDao.getConnFromPool();
			List<Map<String,Object>> datas = this.basicDao.getRecords(sql, paramData);
			// Zero rows and two or more rows both fail, so the criteria must match exactly one
			// record.
			if(1!=datas.size()) throw new ServiceException("findByVo data size!=1");
			return this.getVoSqlHelper().populate(datas.get(0));
		} catch ( DaoException e) {
			throw new ServiceException(e);
		}finally{
			// Runs on success and on every exception, so the pooled connection is always handed
			// back.
			basicDao.releaseConnToPool();
		}

	}
}
