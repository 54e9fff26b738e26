/*
 * Resolves permission data resources: rows of sys_dataresourcesinfo that describe a business table
 * by its id, name and value columns and an optional parent column. getDataResourcesByRequest finds
 * the resource by request name and builds parameterised SQL over its table. It narrows that SQL by
 * search text, by a related resource's grants and, for non-admin users, by the user's own grants
 * from DataUserService, then pages the rows into DataResourcesVO items. Tree resources encode
 * ancestry as fixed-width value prefixes, which drives both the LIKE filters and the full-path
 * names. Connections are borrowed and released per query only when no transaction is active.
 */
package com.pritator.framework.permissions.service.dataresources;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.special.bean.In;
import com.pritator.framework.basic.bean.special.bean.IsNotNull;
import com.pritator.framework.basic.bean.special.bean.IsNull;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.datauser.DataUserService;
import com.pritator.framework.permissions.service.datauser.DataUserVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据资源
 */
public class DataResourcesService extends BasicService<DataResourcesVO>
		implements DataResourcesServiceLogic {

	public DataResourcesService() {
	}

	/**
	 * Looks up the implementation registered under the name dataResourcesImpl, typed by the
	 * interface, instead of constructing one.
	 */
	public static DataResourcesServiceLogic getInstance() {
		return getBean(DataResourcesServiceLogic.class,"dataResourcesImpl");
	}

	/**
	 * 获取数据资源类型列表（按request_name去重）
	 * 
	 * @param userID
	 *            用户id
	 * @return 数据资源类型集合
	 * @throws ServiceException
	 *             the exception
	 */
	@Override
	public List<DataResourcesVO> getDataResourcesType(Integer userID) throws ServiceException {
		// Keyed by request_name, so when several resources share a request name the one read last
		// wins; the returned list follows HashMap order, not query order.
		Map<String,DataResourcesVO> data=new HashMap<String,DataResourcesVO>();
		PageBean<DataResourcesVO> pageBean=super.queryForPageByVo(new DataResourcesVO(), OtherParam.getInstance());
		for(DataResourcesVO vo:pageBean.getData()){
			data.put(vo.getRequest_name(), vo);
		}
		return new ArrayList<>(data.values());
	}

	@Override
	public PageBean<DataResourcesVO> getDataResourcesByRequest(
			DataResourcesVO vo, OtherParam otherParam, Integer userID,int currentPage, int pageSize) throws ServiceException {
		PageBean<DataResourcesVO> pageBean = new PageBean<DataResourcesVO>();
		// With neither request name given there is nothing to look up, so an empty page is
		// returned instead of querying every resource.
		if (vo.getRequest_name()==null&&vo.getRequest_chname()==null) {
			return pageBean;
		}
		DataResourcesVO qvo = new DataResourcesVO();
		qvo.setRequest_name(vo.getRequest_name());
		qvo.setRequest_chname(vo.getRequest_chname());
		OtherParam dataOtherParam = OtherParam.getInstance();
		// The admin user-type code is read from system parameters as a string and converted; both
		// admin checks below compare it with the login bean's user_type.
		Integer admin=PublicMethod.stringToInteger(SysParam.getValue(StaticBean.USER_TYPE.getGroup(), StaticBean.USER_TYPE.ADMIN.toString()));
		if (!admin.equals(((LoginInfoBean)otherParam.getLoginBean()).getUser_type())) {
			DataUserVO duservo = new DataUserVO();
			duservo.setUser_id(((LoginInfoBean)otherParam.getLoginBean()).getUser_id());
			OtherParam qParam = OtherParam.getInstance();
			// Only grants whose table_data_id is null are read here, that is grants of a whole
			// resource; their data_ids form the IN restriction, which is empty when the user has
			// none.
			qParam.getSpecialField().getWhereSpecial()
					.put("table_data_id", new IsNull("table_data_id", ""));
			PageBean<DataUserVO> qPageBean = DataUserService.getInstance().queryForPageByVo(duservo,
							qParam);
			List<String> dataIds = new ArrayList<String>();
			for (DataUserVO dvo : qPageBean.getData()) {
				dataIds.add(dvo.getData_id().toString());
			}
			dataOtherParam.getSpecialField().getWhereSpecial()
					.put("data_id", new In("data_id", dataIds));
		}
		pageBean = super.queryForPageByVo(qvo, dataOtherParam);
		if(pageBean.getDataSize()<1){
			return pageBean;
		}
		// Only the first matching resource is used; it supplies the table, the column names and
		// the value length for everything below.
		qvo=pageBean.getData().get(0);
		// A resource without a table name has no rows to list, so the resource page itself is
		// returned as the result.
		if(PublicMethod.isEmptyStr(qvo.getTable_name())){
			return pageBean;
		}
		// A non-empty parent_field marks a tree resource, which also selects its parent column and
		// is matched by value prefix below.
		boolean isParent=!PublicMethod.isEmptyStr(qvo.getParent_field());
		List<Object> param = new ArrayList<Object>();
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql.append(qvo.getId_field());
		sql.append(",");
		sql.append(qvo.getName_field());
		sql.append(",");
		sql.append(qvo.getValue_field());
		if(isParent){
			sql.append(",");
			sql.append(qvo.getParent_field());
		}
		sql.append(" FROM ");
		sql.append(qvo.getTable_name());
		// WHERE 1=1 lets every later condition start with AND, whichever of them are present.
		sql.append(" WHERE 1=1 ");
		if (vo.getDatavalue() != null) {
			sql.append(" AND ");
			sql.append(qvo.getValue_field());
			sql.append("=?");
			param.add(vo.getDatavalue());
		}
		if (vo.getData_name() != null) {
			sql.append(" AND ");
			// name_field may list several comma-separated columns and the text is matched against
			// each, e.g. "code,name" with text "ab" gives (1=2 OR code LIKE ? OR name LIKE ?) with
			// "%ab%" bound twice.
			String[] names=qvo.getName_field().split(",");
			StringBuffer pattern=new StringBuffer();
			pattern.append("%");
			pattern.append(vo.getData_name());
			pattern.append("%");
			sql.append("(1=2");
			for (String name:names) {
				sql.append(" OR ");
				sql.append(name);
				sql.append(" LIKE ?");
				param.add(pattern
						.toString());
			}
			sql.append(")");
		}
		// sqlstring is appended verbatim after the generated conditions, so it has to begin with
		// its own connector such as AND.
		if(qvo.getSqlstring()!=null){
			sql.append(qvo.getSqlstring());
		}
		// A resource tied to another resource lists only rows that belong to related records
		// granted to the user.
		if(qvo.getRelation_data_id()!=null){
			DataResourcesVO relationVO = new DataResourcesVO();
			relationVO.setData_id(qvo.getRelation_data_id());
			relationVO = super.findByPk(relationVO, OtherParam.getInstance());
			// The related grants are looked up by the userID argument, not by the login bean, so
			// the caller must pass it.
			if(userID==null){
				throw new ServiceException("查询有关联的数据资源,用户ID不能为空");
			}
			DataUserVO dataUserVO = new DataUserVO();
			dataUserVO.setUser_id(userID);
			dataUserVO.setData_id(relationVO.getData_id());
			PageBean<DataUserVO> dataUserPageBean = DataUserService.getInstance()
					.queryForPageByVo(dataUserVO, OtherParam.getInstance());
			// Without any grant on the related resource the query cannot be bounded, so the call
			// fails with a message naming both resources.
			if(dataUserPageBean.getDataSize()<1){
				throw new ServiceException(new StringBuilder("资源<")
						.append(qvo.getRequest_chname()).append(">")
						.append("关联了资源<")
						.append(relationVO.getRequest_chname()).append(">")
						.append(",请先为用户分配 <")
						.append(relationVO.getRequest_chname()).append(">资源")
						.toString());
			}
			List<Object> dataParam = new ArrayList<Object>();
			StringBuffer valueSql = new StringBuffer();
			valueSql.append("SELECT ");
			valueSql.append(relationVO.getValue_field());
			valueSql.append(" FROM ");
			valueSql.append(relationVO.getTable_name());
			valueSql.append(" WHERE ");
			// Each grant adds "id=? OR"; the substring below drops the last two characters, so
			// "WHERE id=? OR id=? OR" becomes "WHERE id=? OR id=? ".
			for (DataUserVO dataVO : dataUserPageBean.getData()) {
				valueSql.append(relationVO.getId_field());
				valueSql.append("=? OR");
				dataParam.add(dataVO.getTable_data_id());
			}
			List<Map<String, Object>> datas=null;
			try{
				// Inside an active transaction the DAO already holds a connection, so one is only
				// borrowed and released here when no transaction is running.
				if(super.isNotTransation())
					super.basicDao.getConnFromPool();
				datas = super.basicDao.getRecords(
						valueSql.substring(0, valueSql.length() - 2), dataParam);
			}catch(DaoException e){
				throw new ServiceException(e.getMessage());
			}finally{
				if(super.isNotTransation())
					basicDao.releaseConnToPool();
			}
			sql.append(" AND (");
			StringBuffer relation = new StringBuffer();
			// For a tree related resource each granted value becomes a prefix, so "001" matches
			// "001" and descendants such as "001002"; otherwise values match exactly. The filtered
			// column is named by the related resource's request_name.
			if(relationVO.getParent_field()!=null){
				for (Map<String, Object> data : datas) {
					relation.append(relationVO.getRequest_name());
					relation.append(" LIKE ? OR");
					param.add(data.get(relationVO.getValue_field())+"%");
				}
			}else{
				for (Map<String, Object> data : datas) {
					relation.append(relationVO.getRequest_name());
					relation.append(" =? OR");
					param.add(data.get(relationVO.getValue_field()));
				}
			}
			// Trims the trailing "OR"; with no related rows the group is 1=2 and matches nothing.
			sql.append(relation.length() > 0 ? relation.substring(0, relation.length()-2) : "1=2");
			sql.append(")");
		}
				
		// Non-admins are further limited to rows granted to them individually within this
		// resource; the (1=2 ...) group means that no such grants yields no rows.
		if(!admin.equals(((LoginInfoBean)otherParam.getLoginBean()).getUser_type())){
			DataUserVO duservo=new DataUserVO();
			duservo.setUser_id(((LoginInfoBean)otherParam.getLoginBean()).getUser_id());
			duservo.setData_id(qvo.getData_id());
			OtherParam treeParam = OtherParam.getInstance();// 只取具体数据内容的授权记录
			treeParam.getSpecialField().getWhereSpecial()
					.put("table_data_id", new IsNotNull("table_data_id", ""));
			PageBean<DataUserVO> duserPageBean=DataUserService.getInstance().queryForPageByVo(duservo, treeParam);
			sql.append(" AND (1=2");
			for(DataUserVO dvo:duserPageBean.getData()){
				sql.append(" OR ");
				sql.append(qvo.getValue_field());
				// For a tree the granted row id is turned into its value by a lookup, and value%
				// then admits that node and its subtree; a grant pointing at a missing row aborts
				// with an error.
				if(isParent){
					try{
						sql.append(" LIKE ?");
						StringBuffer treeSql=new StringBuffer();
						treeSql.append("SELECT ");
						treeSql.append(qvo.getValue_field());
						treeSql.append(" FROM ");
						treeSql.append(qvo.getTable_name());
						treeSql.append(" WHERE ");
						treeSql.append(qvo.getId_field());
						treeSql.append(" =?");
						List<Object> treeSqlParams=new ArrayList<Object>();
						treeSqlParams.add(dvo.getTable_data_id());
						if(super.isNotTransation())
							super.basicDao.getConnFromPool();
						List<Map<String, Object>> data=super.getBasicDao().getRecords(treeSql.toString(), treeSqlParams);
						if(data.size()<1){
							throw new ServiceException(new StringBuilder("查询数据资源失败!dataid=")
							.append(dvo.getTable_data_id()).append("数据不存在").toString());
						}
						param.add(data.get(0).get(qvo.getValue_field())+"%");
					}catch(DaoException e){
						throw new ServiceException(e);
					}finally{
						if(super.isNotTransation())
							basicDao.releaseConnToPool();
					}
				}else{
					// For a flat resource the value column is compared directly with the granted
					// table_data_id.
					sql.append(" = ?");
					param.add(dvo.getTable_data_id());
				}
			}
			sql.append(" )");
		}
		List<Object> parentParam=new ArrayList<Object>();
		// Base query for resolving the ancestor names of a tree row; the IN list is appended per
		// row below.
		StringBuffer parentSql=new StringBuffer();
		parentSql.append("SELECT ");
		parentSql.append(qvo.getName_field());
		parentSql.append(" FROM ");
		parentSql.append(qvo.getTable_name());
		parentSql.append(" WHERE ");
		parentSql.append(qvo.getValue_field());
	
		PageBean<DataResourcesVO>  pageBeanTable=new  PageBean<DataResourcesVO>();
		pageBeanTable.setCurrentPage(currentPage);
		pageBeanTable.setPageSize(pageSize);
		try {
			if(super.isNotTransation())
				super.basicDao.getConnFromPool();
			// Fetches only the requested page; the same SQL and parameters are counted again below
			// to get the total.
			List<Map<String, Object>> datas = super.basicDao.getRecords(sql.toString(), param, currentPage, pageSize);
			int size=datas.size();
			List<DataResourcesVO> dataList=new ArrayList<DataResourcesVO>();
			for(int i=0;i<size;i++){
				Map<String, Object> row=datas.get(i);
				DataResourcesVO tempVO=new DataResourcesVO();
				tempVO.setId_field(PublicMethod.objectToString(row.get(qvo.getId_field())));
				// By default the display name is the row's own name columns joined together.
				StringBuffer data_name=new StringBuffer(getNameFieldsValue(qvo.getName_field(),row));
				if(isParent){
					parentParam.clear();
					String value=PublicMethod.objectToString(row.get(qvo.getValue_field()));
					if(value!=null){
						StringBuffer in=new StringBuffer();
						// A tree value is a chain of segments of value_len characters. E.g.
						// "001002" with value_len 3 gives n=2 and the prefixes "001" and "001002".
						// A value shorter than value_len gives n=0, and the row keeps its own
						// name.
						int n=value.length()/qvo.getValue_len();
						for(int j=0;j<n;j++){
							parentParam.add(value.substring(0, j*qvo.getValue_len()+qvo.getValue_len()));
							in.append("?,");
						}
						if(in.length()>1){
							StringBuffer inParentSql=new StringBuffer(parentSql);
							inParentSql.append(" IN (");
							inParentSql.append(in.substring(0, in.length()-1));
							inParentSql.append(") ORDER BY ");
							inParentSql.append(qvo.getValue_field());
							// Ordering by value puts shorter prefixes first, so the names are
							// joined from the root down to the row itself.
							List<Map<String,Object>> parentDatas=super.basicDao.getRecords(inParentSql.toString(), parentParam);
							data_name=new StringBuffer();
							for(Map<String, Object> parentData:parentDatas){
								data_name.append(getNameFieldsValue(qvo.getName_field(),parentData));
							}
						}
					}
					
				}
				tempVO.setData_name(data_name.toString());
				
				tempVO.setDatavalue(PublicMethod.objectToString(row.get(qvo.getValue_field())));
				tempVO.setRequest_chname(qvo.getRequest_chname());
				tempVO.setRequest_name(qvo.getRequest_name());
				// Every item carries the resource's id and request names, so callers can tell
				// which resource it came from.
				tempVO.setData_id(qvo.getData_id());
				dataList.add(tempVO);
			}
			pageBeanTable.setData(dataList);
			pageBeanTable.setDataSize(dataList.size());
			int recordsRows=0;
			// Total pages are the ceiling of rows over pageSize, e.g. 25 rows at pageSize 10 gives
			// 2 plus 1, so 3; pageSize has to be positive for this division.
			recordsRows = basicDao.getRecordsRows(sql.toString(), param);
			pageBeanTable.setRecordsRows(recordsRows);
			if (recordsRows % pageSize == 0) {
				pageBeanTable.setPageNum(recordsRows / pageSize);
			} else {
				pageBeanTable.setPageNum((recordsRows / pageSize) + 1);
			}
		} catch (DaoException e) {
			throw new ServiceException(e);
		}finally{
			if(super.isNotTransation())
				basicDao.releaseConnToPool();
		}
		

		return pageBeanTable;
	}
	
	/**
	 * Joins the values of the comma-separated columns in order with no separator, e.g. "code,name"
	 * on a row with code "01" and name "HQ" gives "01HQ".
	 */
	public static String getNameFieldsValue(String nameField,Map<String, Object> data){
		String[] names=nameField.split(",");
		StringBuffer nameValue=new StringBuffer();
		for (String name:names) {
			nameValue.append(PublicMethod.objectToString(data
					.get(name)));
		}
		return nameValue.toString();
	}
}
