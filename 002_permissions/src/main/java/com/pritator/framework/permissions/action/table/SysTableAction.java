/*
 * Binds the SYS_TABLE form to SysTableVO for BasicAction. The insert, update and query objects are
 * each built by copying the form's properties into a new SysTableVO, and SysTableService carries
 * out the work.
 */
package com.pritator.framework.permissions.action.table;

import com.pritator.framework.basic.action.ActionException;
import com.pritator.framework.basic.action.BasicAction;
import com.pritator.framework.basic.service.BasicServiceLogic;
import com.pritator.framework.permissions.service.table.SysTableService;
import com.pritator.framework.permissions.service.table.SysTableVO;
import com.pritator.framework.unitl.PublicMethod;

/**
 * 系统表(SYS_TABLE)Action<br>
 * 
 * 
 */
public class SysTableAction extends BasicAction<SysTableVO, SysTableAF> {

    private static final long serialVersionUID = -1L;

    @Override
    protected SysTableVO getInsertVo(SysTableAF af) throws ActionException {
        return PublicMethod.createBean(SysTableVO.class, af);
    }

    @Override
    protected SysTableVO getQueryVo(SysTableAF af) throws ActionException {
        return PublicMethod.createBean(SysTableVO.class, af);
    }

    protected BasicServiceLogic<SysTableVO> getServiceInstance() {
        return SysTableService.getInstance();
    }

    @Override
    protected SysTableVO getUpdateVo(SysTableAF af) throws ActionException {
        return PublicMethod.createBean(SysTableVO.class, af);
    }

    protected Class<SysTableVO> getVoClass() {
        return SysTableVO.class;
    }

    @Override
    protected Object getVoPk(SysTableVO vo) {
        return vo.getStid();
    }

    @Override
    protected void setVoPk(SysTableVO vo, Object key) {
        // getVoPk and setVoPk read and write stid, the same field the form names as its id. The
        // key is converted from its string form with PublicMethod.stringToInteger.
        vo.setStid(PublicMethod.stringToInteger(key.toString()));
    }

}
