/*
 * Form bean for the code generator, holding a table-name filter and, for each table on the list
 * page, its target packages and names. The action reads tablename to filter the table list. It
 * reads table_names and the other array fields as parallel columns, one index per table row.
 * getIDName and getCheckFields return null.
 */
package com.pritator.framework.permissions.action.code;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * <p>
 * GenerationCodeAF
 * </p>
 * <b>Description: 自动化生成代码工具类</b></br>
 */

public class GenerationCodeAF extends BasicAF {

    /**
     * Used by doList as a prefix filter. An empty value lists without a pattern.
     */
    private String tablename;// 模糊匹配表名
    /**
     * Indexes in this array fix the row order; the arrays below are read at the same index. They
     * must be at least as long as this one.
     */
    private String[] table_names; // 选择表名
    private String[] action_packages;
    private String[] service_packages;
    private String[] model_name;
    private String[] function_name;
    private String[] function_cnname;

    protected String getIDName() {
        return null;
    }

    @Override
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getTablename() {
        return tablename;
    }

    public void setTablename(String tablename) {
        this.tablename = tablename;
    }

    public String[] getAction_packages() {
        return action_packages;
    }

    public void setAction_packages(String[] action_packages) {
        this.action_packages = action_packages;
    }

    public String[] getService_packages() {
        return service_packages;
    }

    public void setService_packages(String[] service_packages) {
        this.service_packages = service_packages;
    }

    public String[] getModel_name() {
        return model_name;
    }

    public void setModel_name(String[] model_name) {
        this.model_name = model_name;
    }

    public String[] getFunction_name() {
        return function_name;
    }

    public void setFunction_name(String[] function_name) {
        this.function_name = function_name;
    }

    public String[] getFunction_cnname() {
        return function_cnname;
    }

    public void setFunction_cnname(String[] function_cnname) {
        this.function_cnname = function_cnname;
    }

    public String[] getTable_names() {
        return table_names;
    }

    public void setTable_names(String[] table_names) {
        this.table_names = table_names;
    }

}
