package com.pritator.framework.permissions.action.table;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 系统表(SYS_TABLE)ActionForm
 * 
 * 
 */
public class SysTableAF extends BasicAF {

    /**
     * All fields are raw request strings. SysTableAction builds a SysTableVO from them with
     * PublicMethod.createBean and turns stid into an Integer key.
     */
    private String stid;

    private String name;

    private String name_fields;

    private String vo_class;

    private String pr_sfid;

    private String type;

    /**
     * Must stay equal to the stid property name.
     */
    protected String getIDName() {
        return "stid";
    }

    /**
     * null means this form declares no field checks.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    /**
     * @return stid
     */
    public String getStid() {
        return stid;
    }

    /**
     * @param stid stid
     * to set
     */
    public void setStid(String stid) {
        this.stid = stid;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name name
     * to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return name_fields
     */
    public String getName_fields() {
        return name_fields;
    }

    /**
     * @param name_fields name_fields
     * to set
     */
    public void setName_fields(String name_fields) {
        this.name_fields = name_fields;
    }

    /**
     * @return vo_class
     */
    public String getVo_class() {
        return vo_class;
    }

    /**
     * @param vo_class vo_class
     * to set
     */
    public void setVo_class(String vo_class) {
        this.vo_class = vo_class;
    }

    /**
     * @return pr_sfid
     */
    public String getPr_sfid() {
        return pr_sfid;
    }

    /**
     * @param pr_sfid pr_sfid
     * to set
     */
    public void setPr_sfid(String pr_sfid) {
        this.pr_sfid = pr_sfid;
    }

    /**
     * @return type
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

}
