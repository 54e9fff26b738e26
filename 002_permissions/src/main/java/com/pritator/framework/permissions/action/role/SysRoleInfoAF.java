/*
 * Form bean for role records holding five String values, each stored and returned unchanged
 * through its getter and setter.
 */
package com.pritator.framework.permissions.action.role;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 角色ActionForm
 */
public class SysRoleInfoAF extends BasicAF {

    private String role_id;
    private String role_name;
    private String description;
    private String indexurl;
    private String owner;

    /**
     * The key named here is role_id, the first field, which is held as a String like the rest.
     */
    protected String getIDName() {
        return "role_id";
    }

    /**
     * Returns null rather than an empty map, so no check fields are declared for roles.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIndexurl() {
        return indexurl;
    }

    public void setIndexurl(String indexurl) {
        this.indexurl = indexurl;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

}
