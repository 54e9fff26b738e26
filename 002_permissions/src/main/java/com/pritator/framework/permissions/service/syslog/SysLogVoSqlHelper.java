/*
 * Supplies the framework's SQL builder with the table, key column and sequence name for SysLogVO.
 */
package com.pritator.framework.permissions.service.syslog;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 日志帮助类
 */
public class SysLogVoSqlHelper extends VoSqlHelper<SysLogVO> {

    /**
     * 日志帮助类构造方法
     * 
     * @throws ServiceException
     */
    public SysLogVoSqlHelper() throws ServiceException {
        super(SysLogVO.class);
    }

    public String getEntityName() {
        return "sys_log";
    }

    public String getIDName() {
        return "log_id";
    }

    public String getSequences() {
        return "seq_sys_log";
    }

    /**
     * Returning null means no extra SQL fragments are added for log records.
     */
    @Override
    public Map<String, String> getSpecialSql(SysLogVO vo, OtherParam otherParam) {
        return null;
    }

}
