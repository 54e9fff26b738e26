/*
 * Request form that holds one index app's fields as strings: its id, the class names of its view
 * and service implementations, its resource id, its name, and its view height and width.
 * IndexAppAction copies the form into an IndexAppVO through PublicMethod.createBean for insert,
 * update and query.
 */
package com.pritator.framework.permissions.action.indexapp;

import com.pritator.framework.basic.action.BasicAF;
import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.Map;

@SuppressWarnings("serial")
public class IndexAppAF extends BasicAF
{
	/**
	 * Tells the base form that "appid" is the identifier property.
	 */
	protected String getIDName()
	{
		return "appid";
	}
	
	/**
	 * Returns null, so the form supplies no fields for the base class to check.
	 */
	@Override
	public Map<CheckFieldType, Map<String, String>> getCheckFields()
	{
		return null;
	}
	private String appid;
	private String viewimplclass;
	private String serviceimplclass;
	private String resources_id;
	private String appname;
	private String viewheight;
	private String viewwidth;
	
	
	public String getAppid()
	{
		return appid;
	}
	
	public void setAppid(String appid)
	{
		this.appid = appid;
	}
	
	public String getViewimplclass()
	{
		return viewimplclass;
	}
	
	public void setViewimplclass(String viewimplclass)
	{
		this.viewimplclass = viewimplclass;
	}
	
	public String getServiceimplclass()
	{
		return serviceimplclass;
	}
	
	public void setServiceimplclass(String serviceimplclass)
	{
		this.serviceimplclass = serviceimplclass;
	}
	
	public String getResources_id()
	{
		return resources_id;
	}
	
	public void setResources_id(String resources_id)
	{
		this.resources_id = resources_id;
	}
	
	public String getAppname()
	{
		return appname;
	}
	
	public void setAppname(String appname)
	{
		this.appname = appname;
	}
	
	public String getViewheight()
	{
		return viewheight;
	}
	
	public void setViewheight(String viewheight)
	{
		this.viewheight = viewheight;
	}
	
	public String getViewwidth()
	{
		return viewwidth;
	}
	
	public void setViewwidth(String viewwidth)
	{
		this.viewwidth = viewwidth;
	}
}
