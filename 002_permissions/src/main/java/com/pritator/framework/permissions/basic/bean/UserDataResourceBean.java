/*
 * Indexes a user's granted data rows by request name when the object is built; the getters then
 * expose those indexes. For each row it records the data type and appends the data value. For rows
 * whose type equals the tree-table parameter, it keeps per request name only prefix-covering
 * header values, with their table_data_id at the same position. The getters return the internal
 * collections themselves, so callers share them and can change them.
 */
package com.pritator.framework.permissions.basic.bean;

import com.pritator.framework.permissions.service.datauserview.DataUserViewVO;
import com.pritator.framework.permissions.service.sysparam.SysParam;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户数据资源数据Bean
 */
public class UserDataResourceBean {

	/**
	 * 用户授权的数据
	 */
	private List<DataUserViewVO> dataUser;
	/**
	 * 申请授权的请求name集合
	 */
	private List<String> requestName;
	/**
	 * 申请授权的请求类型对应请求name Map<请求name,请求类型>
	 */
	private Map<String, Integer> requestType;
	/**
	 * 申请授权的数据value Map<请求name,数据value集合>
	 */
	private Map<String, List<String>> requestValue;
	/**
	 * 申请授权的数据value Map<请求name,树形表头value集合>
	 */
	private Map<String, List<String>> treeHeaderValue;
	/**
	 * 申请授权的数据value Map<请求name,树形表头value对应ID集合>
	 */
	private Map<String, List<String>> treeHeaderValueID;

	public UserDataResourceBean(List<DataUserViewVO> dataUser) {
		// The tree-table type code is a configured value, read once per construction and compared
		// with each row's data_type below.
		Integer treeTable = PublicMethod.objectToInteger(SysParam.getValue(StaticBean.DATA_RESOURCE_TYPE.getGroup(), StaticBean.DATA_RESOURCE_TYPE.TREETABLE.toString()));
		this.dataUser = dataUser;
		requestType = new HashMap<String, Integer>();
		requestName = new ArrayList<String>();
		requestValue = new HashMap<String, List<String>>();
		treeHeaderValue = new HashMap<String, List<String>>();
		treeHeaderValueID = new HashMap<String, List<String>>();
		List<String> value;
		for (DataUserViewVO vo : this.dataUser) {
			// A later row with the same request name overwrites the type, so the last row's
			// data_type wins.
			requestType.put(vo.getRequest_name(), vo.getData_type());
			value = requestValue.get(vo.getRequest_name());
			if (value == null) {
				value = new ArrayList<String>();
				requestValue.put(vo.getRequest_name(), value);
			}
			// Values keep row order and duplicates. An empty dataUser list leaves every map and
			// requestName empty.
			value.add(vo.getDatavalue());
			// 树形表头检查 父节点
			if (treeTable.equals(vo.getData_type())) {
				List<String> headerValue = treeHeaderValue.get(vo.getRequest_name());
				if (headerValue == null) {
					headerValue = new ArrayList<String>();
					treeHeaderValue.put(vo.getRequest_name(), headerValue);
				}
				List<String> headerID = treeHeaderValueID.get(vo.getRequest_name());
				if (headerID == null) {
					headerID = new ArrayList<String>();
					treeHeaderValueID.put(vo.getRequest_name(), headerID);
				}
				// isAdd stays true only if no header is a prefix of the new value and no header
				// starts with the new value.
				boolean isAdd = true;
				for (int i = 0; i < headerValue.size(); i++) {
					String h = headerValue.get(i);
					int len = h.length();
					// An existing header that is a prefix of the new value already covers it, e.g.
					// header "01" with value "0102", so nothing is added.
					if (vo.getDatavalue().length() >= len && vo.getDatavalue().substring(0, len).equals(h)) {
						isAdd = false;
						break;
					}
					len = vo.getDatavalue().length();
					// The new value is an ancestor of an existing header, e.g. "01" over "0102",
					// so it replaces the first such header and its id in the same slot, and any
					// further one, e.g. "0103", is dropped.
					if (h.length() >= len && h.substring(0, len).equals(vo.getDatavalue())) {
						if (isAdd) {
							headerValue.set(i, vo.getDatavalue());
							headerID.set(i, vo.getTable_data_id().toString());
							isAdd = false;
						} else {
							headerValue.remove(i);
							// remove(i--) steps the index back so the element that shifts into
							// slot i is checked next. Both lists shrink together, so values and
							// ids stay aligned.
							headerID.remove(i--);
						}
					}
				}
				// Example: with headers ["01","02"], the value "03" matches neither, so "03" and
				// its id are appended.
				if (isAdd) {
					headerValue.add(vo.getDatavalue());
					headerID.add(vo.getTable_data_id().toString());
				}
			}
		}
		// Rebuilt from the type map's keys, so each request name appears once, in HashMap
		// iteration order, which has no defined order.
		requestName = new ArrayList<String>(requestType.keySet());
	}

	public List<DataUserViewVO> getDataUser() {
		return dataUser;
	}

	public List<String> getRequestName() {
		return requestName;
	}

	public Map<String, Integer> getRequestType() {
		return requestType;
	}

	public Map<String, List<String>> getRequestValue() {
		return requestValue;
	}
	
	public Map<String, List<String>> getTreeHeaderValueID() {
		return treeHeaderValueID;
	}

	/**
	 * 根据请求name获取请求类型
	 * @param requestName - 请求name
	 */
	public Integer getRequestType(String requestName) {
		return requestType.get(requestName);
	}

	/**
	 * 根据请求name获取数据value
	 * @param requestName - 请求name
	 */
	public List<String> getRequestValue(String requestName) {
		return requestValue.get(requestName);
	}
	
	/**
	 * 获取树形表头value
	 */
	public Map<String, List<String>> getTreeHeaderValue() {
		return treeHeaderValue;
	}

}
