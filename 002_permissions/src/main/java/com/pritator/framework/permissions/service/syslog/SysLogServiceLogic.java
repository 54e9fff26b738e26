package com.pritator.framework.permissions.service.syslog;

import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.permissions.basic.bean.LoginInfoBean;
import com.pritator.framework.permissions.basic.bean.StaticBean;

/**
 * 日志服务
 */
public interface SysLogServiceLogic extends BasicServiceLogic<SysLogVO>
{

    /**
     * 记录日志
     * 
     * @param log_type
     *            日志类型
     * @param user_name
     *            用户名
     * @param user_ip
     *            用户IP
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
    boolean log(StaticBean.LOG_TYPE log_type, String user_name, String user_ip, String operation, String targetName, String targetValue, String log_data);

    /**
     * 记录日志
     * 
     * @param log_type
     *            日志类型
     * @param user_name
     *            用户名
     * @param user_ip
     *            用户IP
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
    boolean log(String log_type, String user_name, String user_ip, String operation, String targetName, String targetValue, String log_data);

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
    boolean log(StaticBean.LOG_TYPE log_type, LoginInfoBean loginBean, String operation, String targetName, String targetValue, String log_data);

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
    boolean log(String log_type, LoginInfoBean loginBean, String operation, String targetName, String targetValue, String log_data);

}
