/*
 * Form bean for resource records in which every value is held as a String exactly as set. All of
 * its state is sixteen private fields, each with one plain getter and setter pair. The BasicAF
 * base is told the key property through getIDName and receives null from getCheckFields. Nothing
 * in the class converts, trims or validates a value, so a field stays null until its setter is
 * called.
 */
package com.pritator.framework.permissions.action.resource;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

/**
 * 资源(菜单、按钮)ActionForm
 */
public class ResourceAF extends BasicAF {

    /**
     * Every field is a String that the form never sets itself; values arrive only through the
     * setters.
     */
    private String resources_id;
    private String resources_name;
    private String resources_type;
    private String isroot;
    private String parent_id;
    private String status;
    private String sort;
    private String isend;
    private String command;
    private String method;
    private String iscreatelink;
    private String menuico;
    private String buttonclass;
    private String buttonevent;
    private String isdefaultlink;
    /**
     * ob$sort is separate from sort; $ is a legal identifier character, so its JavaBeans property
     * name is ob$sort as written.
     */
    private String ob$sort;

    /**
     * Returns resources_id, the same spelling as the key field and its accessor-derived property
     * name.
     */
    protected String getIDName() {
        return "resources_id";
    }

    /**
     * Returns null, not an empty map, so this form declares no check fields of any CheckFieldType.
     */
    public Map<CheckFieldType, Map<String, String>> getCheckFields() {
        return null;
    }

    public String getResources_id() {
        return resources_id;
    }

    public void setResources_id(String resources_id) {
        this.resources_id = resources_id;
    }

    public String getResources_name() {
        return resources_name;
    }

    public void setResources_name(String resources_name) {
        this.resources_name = resources_name;
    }

    public String getResources_type() {
        return resources_type;
    }

    public void setResources_type(String resources_type) {
        this.resources_type = resources_type;
    }

    public String getIsroot() {
        return isroot;
    }

    public void setIsroot(String isroot) {
        this.isroot = isroot;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getIsend() {
        return isend;
    }

    public void setIsend(String isend) {
        this.isend = isend;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getIscreatelink() {
        return iscreatelink;
    }

    public void setIscreatelink(String iscreatelink) {
        this.iscreatelink = iscreatelink;
    }

    public String getMenuico() {
        return menuico;
    }

    public void setMenuico(String menuico) {
        this.menuico = menuico;
    }

    public String getButtonclass() {
        return buttonclass;
    }

    public void setButtonclass(String buttonclass) {
        this.buttonclass = buttonclass;
    }

    public String getButtonevent() {
        return buttonevent;
    }

    public void setButtonevent(String buttonevent) {
        this.buttonevent = buttonevent;
    }

    public String getIsdefaultlink() {
        return isdefaultlink;
    }

    public void setIsdefaultlink(String isdefaultlink) {
        this.isdefaultlink = isdefaultlink;
    }

    /**
     * Getter and setter names keep the field's exact spelling after get and set, so each property
     * maps one-to-one to its field.
     */
    public String getOb$sort() {
        return ob$sort;
    }

    public void setOb$sort(String ob$sort) {
        this.ob$sort = ob$sort;
    }

}
