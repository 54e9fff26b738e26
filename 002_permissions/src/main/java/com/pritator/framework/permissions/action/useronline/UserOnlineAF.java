/*
 * Form bean for online-user records, with eight String fields behind plain getters and setters;
 * BasicAF receives login_id as the key and null for check fields.
 */
package com.pritator.framework.permissions.action.useronline;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 在线用户ActionForm
 */
public class UserOnlineAF extends BasicAF {

    /**
     * getIDName returns login_id, not user_id, as the key, though both fields are present.
     */
    private String login_id;
    private String user_id;
    private String user_name;
    private String login_name;
    private String login_ip;
    /**
     * login_time is a String here, while LoginInfoBean keeps login_time as a Date; converting
     * between them is not done in this class.
     */
    private String login_time;
    /**
     * session_id is stored as given, with no link to any live HttpSession.
     */
    private String session_id;
    /**
     * isexpired is a plain String; no flag values are checked or normalised.
     */
    private String isexpired;

    protected String getIDName() {
        return "login_id";
    }

    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getLogin_id() {
        return login_id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getIsexpired() {
        return isexpired;
    }

    public void setIsexpired(String isexpired) {
        this.isexpired = isexpired;
    }

}
