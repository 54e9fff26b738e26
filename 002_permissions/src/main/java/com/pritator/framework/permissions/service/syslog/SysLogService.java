/*
 * Builds one SysLogVO per call and inserts it through the inherited BasicService insert, reporting
 * the outcome as a boolean. The two enum overloads pass the enum's toString() on to the matching
 * String overloads. The LoginInfoBean overloads take the user name and IP from the bean. Each
 * String overload turns the log-type name into an integer through the log-type parameter group
 * cached by SysParam, so the stored type depends on that cache having been loaded.
 */
package com.pritator.framework.permissions.service.syslog;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.BasicService;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.Log;
import com.pritator.framework.unitl.PublicMethod;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * 日志服务实现类
 */
public class SysLogService extends BasicService<SysLogVO> implements
		SysLogServiceLogic {

	private static final Logger logger = Logger.getLogger(SysLogService.class);

	/**
	 * 获取实例（日志记录不参与事务）
	 * 
	 * @return SysLogServiceLogic实例
	 */
	public static SysLogServiceLogic getInstance() {
		// Looks the implementation up by bean name and calls setNotTransation(true) on it before
		// handing it out, so callers receive it already set.
		SysLogServiceLogic logic = BasicService
				.getBean(SysLogServiceLogic.class, "sysLogServiceImpl");
		logic.setNotTransation(true);
		return logic;
	}

	@Override
	public boolean log(StaticBean.LOG_TYPE log_type, String user_name, String user_ip,
			String operation, String targetName, String targetValue,
			String log_data) {
		return log(log_type.toString(), user_name, user_ip, operation,
				targetName, targetValue, log_data);
	}

	@Override
	public boolean log(String log_type, String user_name, String user_ip,
			String operation, String targetName, String targetValue,
			String log_data) {
		SysLogVO vo = new SysLogVO();
		vo.setLog_data(log_data);
		// The timestamp comes from the server clock at call time, not from the caller.
		vo.setLog_time(new Date());
		vo.setOperation(operation);
		vo.setUser_ip(user_ip);
		vo.setUser_name(user_name);
		vo.setTargetname(targetName);
		vo.setTargetvalue(targetValue);
		// getValue returns the value of the row whose inner name equals log_type. With no match it
		// falls back to the group's default row, and with no default or no group it gives null, so
		// an unknown type name is stored as the default type rather than rejected.
		Integer type = PublicMethod.stringToInteger(SysParam.getValue(
				StaticBean.LOG_TYPE.getGroup(), log_type));
		vo.setLog_type(type);
		// Only ServiceException is logged and turned into false; runtime exceptions from insert
		// still reach the caller.
		try {
			super.insert(vo, OtherParam.getInstance());
			return true;
		} catch (ServiceException e) {
			Log.error(logger, e);
			return false;
		}
	}

	/**
	 * 记录日志
	 * 
	 * @param log_type
	 *            日志类型
	 * @param loginBean
	 *            登陆用户信息封装
	 * @param operation
	 *            操作
	 * @param targetName
	 *            对象名
	 * @param targetValue
	 *            操作对象
	 * @param log_data
	 *            日志描述
	 * @return 记录成功放回true;失败or出错是返回false
	 */
	@Override
	public boolean log(StaticBean.LOG_TYPE log_type, LoginInfoBean loginBean,
			String operation, String targetName, String targetValue,
			String log_data) {
		return log(log_type.toString(), loginBean, operation, targetName,
				targetValue, log_data);
	}

	/**
	 * 记录日志
	 * 
	 * @param log_type
	 *            日志类型
	 * @param loginBean
	 *            登陆用户信息封装
	 * @param operation
	 *            操作
	 * @param targetName
	 *            对象名
	 * @param targetValue
	 *            操作对象
	 * @param log_data
	 *            日志描述
	 * @return 记录成功放回true;失败or出错是返回false
	 */
	@Override
	public boolean log(String log_type, LoginInfoBean loginBean,
			String operation, String targetName, String targetValue,
			String log_data) {
		SysLogVO vo = new SysLogVO();
		vo.setLog_data(log_data);
		vo.setLog_time(new Date());
		vo.setOperation(operation);
		// loginBean must not be null: a null bean throws NullPointerException here instead of
		// returning false.
		vo.setUser_ip(loginBean.getLogin_ip());
		vo.setUser_name(loginBean.getLogin_name());
		vo.setTargetname(targetName);
		vo.setTargetvalue(targetValue);
		Integer type = PublicMethod.stringToInteger(SysParam.getValue(
				StaticBean.LOG_TYPE.getGroup(), log_type.toString()));
		vo.setLog_type(type);
		try {
			super.insert(vo, OtherParam.getInstance());
			return true;
		} catch (ServiceException e) {
			Log.error(logger, e);
			return false;
		}
	}

}
