/*
 * Form bean for system users with eight String fields behind plain getters and setters; BasicAF
 * receives user_id as the key property and null for check fields.
 */
package com.pritator.framework.permissions.action.user;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 系统用户ActionForm
 */
public class SysUserInfoAF extends BasicAF {

    private String user_id;
    private String login_name;
    /**
     * password is held as the raw String given to setPassword; nothing in this class hashes, trims
     * or clears it.
     */
    private String password;
    /**
     * verify_code is kept as sent, and this form does no comparison or case change, while the
     * codes VerifyCodeServlet stores are lowercase letters and digits 2 to 9.
     */
    private String verify_code;
    private String name;
    private String parent_id;
    /**
     * user_type and status are Strings here, unlike LoginInfoBean, where user_type is an Integer.
     */
    private String user_type;
    private String status;

    protected String getIDName() {
        return "user_id";
    }

    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLogin_name() {
        return login_name;
    }

    public void setLogin_name(String login_name) {
        this.login_name = login_name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
