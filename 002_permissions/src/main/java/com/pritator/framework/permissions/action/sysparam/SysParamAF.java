package com.pritator.framework.permissions.action.sysparam;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 系统参数ActionForm
 * 
 */
public class SysParamAF extends BasicAF {

    /**
     * All fields hold raw request strings. SysParamAction builds a SysParamVO from this form with
     * PublicMethod.createBean, and its setVoPk parses the key with Integer.parseInt.
     */
    private String param_id;

    private String innername;

    private String outername;

    private String value;

    private String type;

    private String status;

    private String memo;

    private String groupid;

    private String ob$sort;

    private String ob$groupid;

    private String isdefault;

    private String sort;

    /**
     * Names the key field of this form, so it must stay equal to the param_id property.
     */
    protected String getIDName() {
        return "param_id";
    }

    /**
     * null means this form declares no field checks.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    /**
     * @return the innername
     */
    public String getInnername() {
        return innername;
    }

    /**
     * @param innername innername
     * to set
     */
    public void setInnername(String innername) {
        this.innername = innername;
    }

    /**
     * @return the outername
     */
    public String getOutername() {
        return outername;
    }

    /**
     * @param outername outername
     * to set
     */
    public void setOutername(String outername) {
        this.outername = outername;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value value
     * to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type type
     * to set
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status status
     * to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @param memo memo
     * to set
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * @return the groupid
     */
    public String getGroupid() {
        return groupid;
    }

    /**
     * @param groupid groupid
     * to set
     */
    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    /**
     * @return the param_id
     */
    public String getParam_id() {
        return param_id;
    }

    /**
     * @param param_id param_id
     * to set
     */
    public void setParam_id(String param_id) {
        this.param_id = param_id;
    }

    /**
     * @return ob$groupid
     */
    public String getOb$groupid() {
        return ob$groupid;
    }

    /**
     * @param ob$groupid ob$groupid
     * to set
     */
    public void setOb$groupid(String ob$groupid) {
        this.ob$groupid = ob$groupid;
    }

    /**
     * @return the isdefault
     */
    public String getIsdefault() {
        return isdefault;
    }

    /**
     * @param isdefault isdefault
     * to set
     */
    public void setIsdefault(String isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * @return the sort
     */
    public String getSort() {
        return sort;
    }

    /**
     * @param sort sort
     * to set
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * @return ob$sort
     */
    public String getOb$sort() {
        return ob$sort;
    }

    /**
     * @param ob$sort ob$sort
     * to set
     */
    public void setOb$sort(String ob$sort) {
        this.ob$sort = ob$sort;
    }

}
