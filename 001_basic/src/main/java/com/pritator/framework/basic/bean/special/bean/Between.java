/*
 * Range condition with exclusive bounds by default, rendered as two placeholders joined by AND;
 * subclasses only change the comparison operators.
 */
package com.pritator.framework.basic.bean.special.bean;

import com.pritator.framework.basic.bean.LinkType;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认为 左右都不包括
 *
 */
public class Between extends AbstractMoreValuesQueryBean {

	public Between(String property, List<String> values,Class<?> clazz) {
		super(property, values, clazz);
	}

	public Between(String property, String values,Class<?> clazz) {
		super(property, values, clazz);
		// "1,5" gives bounds 1 and 5; "1,5,9", "1" or null clears values and field.
		String[] split = values == null ? new String[0] : values.split(",");
		// Trailing empty parts are dropped by split, so "1,5," still yields two bounds, while ",5"
		// keeps an empty lower bound.
		if(split.length==2){
			List<String> list=new ArrayList<>();
			for(String temp:split){
				list.add(temp);
			}
			this.values = list;
		}else{
			this.values=null;
			this.field=null;
		}
	}

	@Override
	public String getValueTemplate() {
		return VALUE_FORMAT_STR;
	}

	@Override
	public LinkType getValuesLinkType() {
		return LinkType.AND;
	}

	@Override
	public String getValueSql() {
		String otherSql=super.conventSql();
		// With field "age" and no class this gives "age >? AND age <?". The field must be
		// non-null, since the StringBuffer constructor rejects null.
		StringBuffer sql = new StringBuffer(field);
		sql.append(" >");sql.append(otherSql);
		sql.append(" AND ");
		sql.append(field);
		sql.append(" <");sql.append(otherSql);
		return sql.toString();
	}

	@Override
	public int getValueSqlValueProportion() {
		return 2;
	}


}
