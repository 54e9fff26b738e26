/*
 * Gives the framework's SQL builder the table, key column and sequence for SysParamVO, the type
 * SysParamService queries to fill the parameter cache.
 */
package com.pritator.framework.permissions.service.sysparam;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 系统参数帮助类
 */
public class SysParamVoSqlHelper extends VoSqlHelper<SysParamVO> {

    /**
     * SysParamVoSqlHelper构造方法
     * 
     * @throws ServiceException
     */
    public SysParamVoSqlHelper() throws ServiceException {
        super(SysParamVO.class);
    }

    public String getEntityName() {
        // Table holding all parameter groups, loaded whole by initAllStaticParam.
        return "sys_param";
    }

    public String getIDName() {
        return "param_id";
    }

    public String getSequences() {
        return "seq_sys_param";
    }

    @Override
    public Map<String, String> getSpecialSql(SysParamVO vo, OtherParam otherParam) {
        // No special SQL fragments are added, so the cache load depends only on the ordering
        // passed in through OtherParam.
        return null;
    }

}
