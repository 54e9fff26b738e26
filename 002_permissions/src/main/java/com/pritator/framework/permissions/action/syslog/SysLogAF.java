/*
 * Form bean for system log records: thirteen String fields, each with a plain getter and setter,
 * with log_id given to BasicAF as the key property. Alongside user_name, operation and log_time,
 * the form holds lk$user_name, lk$operation, bt$log_time and ob$log_time as separate values.
 * Nothing ties a prefixed field to its unprefixed twin.
 */
package com.pritator.framework.permissions.action.syslog;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 系统日志ActionForm
 */
public class SysLogAF extends BasicAF {

    /**
     * log_id, log_time and every other value stay Strings here; no parsing into numbers or dates
     * happens in this class.
     */
    private String log_id;
    private String log_time;
    private String user_name;
    private String user_ip;
    private String targetname;
    private String targetvalue;
    private String operation;
    private String log_type;
    private String log_data;
    private String lk$user_name;
    private String lk$operation;
    /**
     * log_time, bt$log_time and ob$log_time are independent fields; setting one leaves the others
     * untouched.
     */
    private String bt$log_time;
    private String ob$log_time;

    /**
     * Returns log_id, the name of the first field.
     */
    protected String getIDName() {
        return "log_id";
    }

    /**
     * Returns null rather than an empty map.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }

    public String getLog_time() {
        return log_time;
    }

    public void setLog_time(String log_time) {
        this.log_time = log_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_ip() {
        return user_ip;
    }

    public void setUser_ip(String user_ip) {
        this.user_ip = user_ip;
    }

    public String getTargetname() {
        return targetname;
    }

    public void setTargetname(String targetname) {
        this.targetname = targetname;
    }

    public String getTargetvalue() {
        return targetvalue;
    }

    public void setTargetvalue(String targetvalue) {
        this.targetvalue = targetvalue;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getLog_type() {
        return log_type;
    }

    public void setLog_type(String log_type) {
        this.log_type = log_type;
    }

    public String getLog_data() {
        return log_data;
    }

    public void setLog_data(String log_data) {
        this.log_data = log_data;
    }

    /**
     * Accessors for the $ fields keep the dollar sign, as in getLk$user_name, so each maps to a
     * property of the same name.
     */
    public String getLk$user_name() {
        return lk$user_name;
    }

    public void setLk$user_name(String lk$user_name) {
        this.lk$user_name = lk$user_name;
    }

    public String getLk$operation() {
        return lk$operation;
    }

    public void setLk$operation(String lk$operation) {
        this.lk$operation = lk$operation;
    }

    public String getBt$log_time() {
        return bt$log_time;
    }

    public void setBt$log_time(String bt$log_time) {
        this.bt$log_time = bt$log_time;
    }

    public String getOb$log_time() {
        return ob$log_time;
    }

    public void setOb$log_time(String ob$log_time) {
        this.ob$log_time = ob$log_time;
    }

}
