/*
 * Pages rows from the user data view and fills in a display name and value for each row that
 * points at one row of another table. For such a row it builds a SELECT from that row's table over
 * its name and value columns, keyed by its id column. It requires exactly one match. Outside a
 * transaction, each lookup takes and returns its own pooled connection; inside one it uses the
 * connection already held.
 */
package com.pritator.framework.permissions.service.datauserview;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.service.dataresources.DataResourcesService;
import com.pritator.framework.unitl.PublicMethod;

import java.util.List;
import java.util.Map;

public class DataUserViewService extends BasicService<DataUserViewVO> implements DataUserViewServiceLogic{
	/**
	 * Fetches the bean registered as dataUserViewImpl.
	 */
	public static DataUserViewServiceLogic getInstance(){
		return getBean(DataUserViewServiceLogic.class, "dataUserViewImpl");
	}
	
	/**
	 * 返回用户可查看数据资源列表
	 */
	public PageBean<DataUserViewVO> queryForPageByVo(DataUserViewVO vo, OtherParam otherParam) throws ServiceException {
		// The base paging query runs first; only the rows of the returned page are enriched, in
		// place.
		PageBean<DataUserViewVO> pageBean = super.queryForPageByVo(vo, otherParam);
		for(DataUserViewVO votemp : pageBean.getData()){
			// A row without table_data_id keeps data_name and datavalue as the view returned them.
			if(votemp.getTable_data_id() != null){
				// With name_field title, value_field code, table_name t, id_field id and
				// table_data_id 7, this builds SELECT title,code FROM t WHERE id=7.
				StringBuffer sql = new StringBuffer("SELECT ");
				sql.append(votemp.getName_field());
				sql.append(",");
				sql.append(votemp.getValue_field());
				sql.append(" FROM ");
				sql.append(votemp.getTable_name());
				sql.append(" WHERE ");
				sql.append(votemp.getId_field());
				sql.append("=");
				sql.append(votemp.getTable_data_id());
				try {
					if(super.isNotTransation()){						
						basicDao.getConnFromPool();
					}
					List<Map<String, Object>> datas = basicDao.getRecords(sql.toString(), null);
					// Zero matches or several matches both abort the whole page with a
					// ServiceException.
					if(datas.size() != 1){
						throw new ServiceException("数据资源不唯一");
					}
					Map<String, Object> data = datas.get(0);
					votemp.setData_name(DataResourcesService.getNameFieldsValue(votemp.getName_field(), data));
					// The value column is read from the result map by the same name used in the
					// SELECT and converted to a string.
					votemp.setDatavalue(PublicMethod.objectToString(data.get(votemp.getValue_field())));
				} catch (DaoException e) {
					throw new ServiceException(e);
				}finally{
					if(super.isNotTransation()){						
						basicDao.releaseConnToPool();
					}
				}
			}
		}
		
		return pageBean;
	}
}
