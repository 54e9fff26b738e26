/*
 * Base form bean that Struts fills from request parameters. It carries the record keys of the
 * current request, the paging values and page navigation data. Subclasses must name their ID
 * property and describe which fields to validate. BasicAction reads pks, pagesize and currentpage
 * from it when it loads records and builds a page query, and writes a new key back into it after
 * an insert.
 */
package com.pritator.framework.basic.action;

import com.pritator.framework.basic.bean.CheckFieldType;

import java.util.List;
import java.util.Map;

/**
 *action 的Form
 */
public abstract class BasicAF  {

	
	
	/**
	 * 记录客户端传过来的 pk 
	 */
	protected String [] pks ;
	
	public String getPageid() {
		return pageid;
	}

	public void setPageid(String pageid) {
		this.pageid = pageid;
	}
	/**
	 * @return 记录ID对应的属性名
	 */
	protected abstract String getIDName();
	
	/**
	 * 需要验证的字段 应该由每个从 BasicAF 继承类生成
	 * 
	 * @return  Map&lt;CheckFieldType, Map&lt;String, String>> 字段校验信息
	 */
	public abstract Map<CheckFieldType, Map<String, String>> getCheckFields();
	/**
	 * 不需要验证的字段
	 */
	public List<String> getNotCheckField(){
		// Returns null by default; subclasses override this to supply a list.
		return  null;
	}
	/**
	 * 取得页面传过来的条件、或记录ID
	 * 
	 * @return 页面传过来的条件、或记录ID
	 */
	public String[] getPks() {
		// BasicAction.getAfPk uses this array when it has at least one element. Only when it is
		// null or empty does it fall back to the property named by getIDName.
		return pks;
	}

	/**
	 * 设置页面传过来的条件、或记录ID <br>
	 * pk 在 basicaction 里面还做了一些处理 <br> 
	 * @param pks
	 */
	public void setPks(String[] pks) {
		// BasicAction.setAfPk replaces this with a one-element array holding a newly inserted
		// record's key.
		this.pks = pks;
	}
	public String getExtbuttonid() {
		return extbuttonid;
	}

	public void setExtbuttonid(String extbuttonid) {
		this.extbuttonid = extbuttonid;
	}
	public String getMethodname() {
		return methodname;
	}

	public void setMethodname(String methodname) {
		this.methodname = methodname;
	}
	public String getNohistorurl() {
		return nohistorurl;
	}

	public void setNohistorurl(String nohistorurl) {
		this.nohistorurl = nohistorurl;
	}
	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}
	public String getRequesturl() {
		return requesturl;
	}

	

	public void setRequesturl(String requesturl) {
		this.requesturl = requesturl;
	}

	/**
	 * 页大小默认：12
	 */
	protected String pagesize = "12";

	/**
	 * 当前页默认：1
	 */
	protected String currentpage = "1";

	/**
	 * 当前actionid
	 */
	protected String actionid;
	/**
	 * 页面id
	 */
	protected String pageid;
	
	/**
	 * 当前操作buttonid
	 */
	protected String buttonid;
	/**
	 * 需要带回上一个页面的url
	 */
	protected String historyurl;
	/**
	 * 上一个页面的参数
	 */
	protected String historyparams;
	
	/**
	 * 扩展按钮ID名称
	 */
	protected String extbuttonid;
	/**
	 * 当前页面执行的方法
	 */
	protected String methodname;
	/**
	 * 当前页面的URL
	 */
	protected String requesturl;
	/**
	 * 当前页面的参数
	 */
	protected String params;
	/**
	 * 不记录历史轨迹的URL标记
	 */
	protected String nohistorurl;
	
	
	/**
	 * Kept as text and parsed with Integer.valueOf in BasicAction.getPageBean. The default "12"
	 * gives 12 rows per page, and a non-numeric value throws NumberFormatException there.
	 */
	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	/**
	 * One-based page number, default "1", parsed the same way as pagesize when a page is queried.
	 */
	public String getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(String currentpage) {
		this.currentpage = currentpage;
	}

	public String getHistoryurl() {
		return historyurl;
	}

	public void setHistoryurl(String historyurl) {
		this.historyurl = historyurl;
	}

	public String getHistoryparams() {
		return historyparams;
	}

	public void setHistoryparams(String historyparams) {
		this.historyparams = historyparams;
	}

	public String getActionid() {
		return actionid;
	}

	public void setActionid(String actionid) {
		this.actionid = actionid;
	}

	/**
	 * @return the buttonid
	 */
	public String getButtonid() {
		return buttonid;
	}

	/**
	 * @param buttonid the buttonid to set
	 */
	public void setButtonid(String buttonid) {
		this.buttonid = buttonid;
	}

}
