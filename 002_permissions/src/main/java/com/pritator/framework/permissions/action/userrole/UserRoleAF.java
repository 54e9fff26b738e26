/*
 * Form bean pairing a user_id with a role_id, both held as Strings.
 */
package com.pritator.framework.permissions.action.userrole;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 用户角色ActionForm
 */
public class UserRoleAF extends BasicAF {

    private String user_id;
    private String role_id;

    /**
     * The key reported to BasicAF is role_id alone, although the form also carries user_id.
     */
    protected String getIDName() {
        return "role_id";
    }

    /**
     * Returns null rather than an empty map.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

}
