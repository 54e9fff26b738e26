/*
 * Reads the role-resource view, either as a single row or merged across several roles.
 * getRoleResources orders the view rows by sort and filters them with an IN on role_id. It keeps
 * the first row seen for each resource ID and returns the rows and the IDs as two parallel lists
 * under the interface's key constants.
 */
package com.pritator.framework.permissions.service.roleresourcesview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.special.bean.In;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoleResourcesViewService extends BasicService<RoleResourcesViewVO>
		implements RoleResourcesViewServiceLogic {

	public static RoleResourcesViewServiceLogic getInstance() {
		return getBean(RoleResourcesViewServiceLogic.class, "roleResourcesViewServiceImpl");
	}

	@Override
	public RoleResourcesViewVO findByVo(RoleResourcesViewVO vo,
			List<Object> paramData, OtherParam otherParam)
			throws ServiceException {
		// paramData is passed to both the SQL builder and getRecords, so the values it holds are
		// bound to the generated SQL.
		String sql = this.getVoSqlHelper().createQuerySqlByVo(vo, paramData,
				otherParam);
		try {
			basicDao.getConnFromPool();
			List<Map<String, Object>> datas = basicDao.getRecords(sql,
					paramData);
			// No match and several matches are both errors; the method never returns null or an
			// arbitrary first row.
			if (1 != datas.size()) {
				throw new ServiceException("findByVo data size!=1");
			}
			return getVoSqlHelper().populate(datas.get(0));
		} catch (DaoException e) {
			throw new ServiceException(e);
		} finally {
			// Runs on success and on every exception path, so the connection taken above goes back
			// to the pool.
			basicDao.releaseConnToPool();
		}

	}

	@Override
	public Map<String,List<?>> getRoleResources(List<String> roleIds)
			throws ServiceException {
		OtherParam  otherParam=OtherParam.getInstance();
		otherParam.getSpecialField().getOrderBySpecial().put("sort", "");
		otherParam.getSpecialField().getWhereSpecial().put("role_id", new In("role_id", roleIds ));
		Map<String,List<?>> data=new HashMap<String,List<?>>();
		List<Integer> resids=new ArrayList<Integer>();
		List<RoleResourcesViewVO> rrvvos=new ArrayList<RoleResourcesViewVO>();
		PageBean<RoleResourcesViewVO> rrvPageBean=super.queryForPageByVo(new RoleResourcesViewVO(),otherParam);
		for (RoleResourcesViewVO vo : rrvPageBean.getData()) {
			// A resource granted by two of the roles arrives twice and only the first row in sort
			// order is kept; for example, roles A and B both granting resource 5 give one row and
			// one ID 5.
			if (resids.indexOf(vo.getResources_id())==-1) {
				rrvvos.add(vo);
				resids.add(vo.getResources_id());
			}
		}
		data.put(RoleResourcesViewServiceLogic.RESOURCE, rrvvos);
		data.put(RoleResourcesViewServiceLogic.RESOURCE_ID, resids);
		return data;
	}
}
