/*
 * Reads and replaces the data-resource permissions of a user who sits below the logged-in account.
 * saveDataUser checks that the target is a child user, deletes all of its rows, then inserts the
 * submitted rows from parallel arrays. A non-admin caller may grant only data ids and table data
 * ids that appear in the caller's own grants. getDataByUserID runs the same child check with its
 * last flag true, then returns the target's rows from DataUserViewService. Service failures are
 * logged and rethrown as a plain Exception with a message.
 */
package com.pritator.framework.permissions.action.datauser;

import com.pritator.framework.basic.action.BasicAjax;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.datauser.DataUserService;
import com.pritator.framework.permissions.service.datauser.DataUserServiceLogic;
import com.pritator.framework.permissions.service.datauser.DataUserVO;
import com.pritator.framework.permissions.service.datauserview.DataUserViewService;
import com.pritator.framework.permissions.service.datauserview.DataUserViewVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.permissions.service.user.SysUserInfoService;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/** 
 * <b>类名</b> : DataUserAjax <br/>
 * <b>说明</b> :  查询有效关联用户 关联子数据资源数据赋值权限
 *  
 */
public class DataUserAjax extends BasicAjax {

	/**
	 * LOG4J
	 */
	private static final Logger logger = Logger.getLogger(DataUserAjax.class);
	
	/**
	 * 保存数据和用户关系的方法
	 * 
	 * @param user_id
	 * @param data_id
	 * @param table_data_id
	 * @param isread
	 * @param iswrite
	 * @return
	 */
	public boolean saveDataUser(String user_id, String[] data_id,
			String[] table_data_id, String[] isread, String[] iswrite)
			throws Exception {
	    // A missing or unconvertible id stops the call before any access check or database work.
	    Integer userID = PublicMethod.stringToInteger(user_id);
		// 验证userID
		if (userID== null) {
			throw new Exception("用户ID为空!");
		}
		
		//是否为管理员，管理员可以赋值任意数据资源
		boolean isAdmin = PublicMethod.stringToInteger(SysParam.getValue(StaticBean.USER_TYPE.getGroup(),  StaticBean.USER_TYPE.ADMIN.toString())).equals(((LoginInfoBean) this.getLoginInfo()).getUser_type());
		
		//验证只能赋值给子帐号
		try {
			// Passes false as the last flag, where getDataByUserID passes true. The Exception
			// thrown inside this try is not a ServiceException, so it reaches the caller with its
			// own message.
			if(!SysUserInfoService.getInstance().isChildUser(((LoginInfoBean) this.getLoginInfo()).getUser_id(), userID, false)){
				throw new Exception("只能读取子帐号信息!");
			}
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[]{"isChildUser失败"});
			throw new Exception("验证子帐号失败!");
		}
		
		DataUserServiceLogic logic = DataUserService.getInstance();
		OtherParam otherParam = this.getOtherParam();
		//取出当前用户有效的可供赋权的数据资源，子数据资源
		Map<Long,List<Long>> data = new HashMap<Long,List<Long>>();
		// Admins skip this lookup and leave data empty; the filter below ignores data whenever
		// isAdmin is true.
		if(!isAdmin){
			DataUserVO qvo = new DataUserVO();
			qvo.setUser_id(((LoginInfoBean) this.getLoginInfo()).getUser_id());
			try {
				PageBean<DataUserVO> qPageBean = logic.queryForPageByVo(qvo, otherParam);
				for(DataUserVO vo:qPageBean.getData()){
					List<Long> tableDataIds = data.get(vo.getData_id());
					// A grant row with no table data id still creates the key, so that data id
					// counts as fully granted even when its list stays empty.
					if(tableDataIds==null){
						tableDataIds = new ArrayList<Long>();
						data.put(vo.getData_id(), tableDataIds);
					}
					if(vo.getTable_data_id()!=null){
						tableDataIds.add(vo.getTable_data_id());
					}
				}
					
			} catch (ServiceException e) {
				Log.error(logger, e, new Object[]{"queryForPageByVo失败"});
				throw new Exception("查询有效数据资源失败!");
			}
		}
		

		// 先删除与user之间的关系
		DataUserVO vo = new DataUserVO();
		vo.setUser_id(userID);
		try {
			// Deletion runs before the new rows are filtered and inserted, so if every submitted
			// row is filtered out, the user is left with no rows.
			logic.deleteByVo(vo, otherParam);
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[]{"deleteByVo失败"});
			throw new Exception("清除数据与用户关联失败!");
		}

		// 重新建立与user之间的关系
		List<DataUserVO> vos = new ArrayList<DataUserVO>();
		
		// The arrays are read by the same index, so table_data_id, isread and iswrite must be at
		// least as long as data_id or indexing throws; a null data_id array throws at length.
		for (int i = 0; i < data_id.length; i++) {
			
			DataUserVO avo = new DataUserVO();
			avo.setUser_id(userID);
			avo.setData_id(PublicMethod.stringToLong(data_id[i]));
			avo.setTable_data_id(PublicMethod.stringToLong(table_data_id[i]));
			/**
			 * 只能给自己权限范围内的可进行赋值
			 * 1.要在数据资源内
			 * 2.要在子数据资源内
			 */
			if((!isAdmin)&&(avo.getData_id()==null||data.get(avo.getData_id())==null||(avo.getTable_data_id()!=null && data.get(avo.getData_id()).indexOf(avo.getTable_data_id())==-1)))
				continue;
			// Reached only for rows that pass the filter. For example, caller grants {5:[11]} keep
			// (5,11) and (5,null) but skip (5,12) and (6,11); an admin keeps every row, even one
			// with a null data id.
			avo.setIsread(PublicMethod.objectToInteger(isread[i]));
			avo.setIswrite(PublicMethod.objectToInteger(iswrite[i]));

			vos.add(avo);
		}
		// Returns true without calling insert when no row passed the filter.
		if(vos.size()<1)return true;
		try {
			logic.insert(vos, otherParam);
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[]{"insert失败"});
			throw new Exception("保存数据与用户关联失败!");
		}

		return true;
	}
	
	/**
	 * 根据用户信息取出数据详情
	 * @param user_id
	 * @return
	 * @throws Exception
	 */
	public List<DataUserViewVO> getDataByUserID(String user_id) throws Exception {
		Integer userID = PublicMethod.stringToInteger(user_id);
		if (userID== null) {
			throw new Exception("用户id为空");
		}
		
		DataUserViewVO vo = new DataUserViewVO();
		vo.setUser_id(userID);
		
		try {
			// The last flag is true here, unlike in saveDataUser. The Exception thrown inside the
			// try is not caught by the ServiceException handler, so it keeps its message.
			if(!SysUserInfoService.getInstance().isChildUser(((LoginInfoBean) this.getLoginInfo()).getUser_id(), userID, true)){
				throw new Exception("只能读取自己帐号下或子帐号信息!");
			}
			PageBean<DataUserViewVO> pageBean = DataUserViewService.getInstance().queryForPageByVo(vo,this.getOtherParam());
			// Returns only the data list of the page; paging details are dropped.
			return pageBean.getData();
		} catch (ServiceException e) {
			Log.error(logger, e, new Object[]{"queryForPageByVo失败"});
			throw new Exception("查询数据资源失败");
		}
	}
	
	
}
