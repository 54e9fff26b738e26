/*
 * Holds dynamic query conditions: a where map from key to AbstractQueryBean, an order-by string
 * map, and a group-by string. The getters return the live maps, so builders such as Special and
 * CreateSpecial fill them in place. There are no setters, so group-by always stays an empty
 * string.
 */
package com.pritator.framework.basic.bean;

import com.pritator.framework.basic.bean.special.bean.AbstractQueryBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 其他动态条件<br>
 * 包含 <b>where</b>特殊条件,<b>order by</b>条件,<b>group by</b> 等等<br>
 * 
 */
public class SpecialField {

	/**
	 * where特殊条件
	 * @see com.pritator.framework.basic.bean.special.CreateSpecial
	 */
	private Map<String, AbstractQueryBean> whereSpecial = new HashMap<String, AbstractQueryBean>();

	/**
	 * order by条件
	 * @see com.pritator.framework.basic.bean.special.CreateSpecial
	 */
	private Map<String, String> orderBySpecial = new HashMap<String, String>();

	/**
	 * group by条件
	 */
	private String groupBySpecial = new String();

	public Map<String, AbstractQueryBean> getWhereSpecial() {
		return whereSpecial;
	}

	public Map<String, String> getOrderBySpecial() {
		return orderBySpecial;
	}

	public String getGroupBySpecial() {
		return groupBySpecial;
	}
}
