/*
 * Builds query condition beans from string inputs and stores each one in a caller-supplied map
 * keyed by property name, so a second call for the same property replaces the first. Each
 * condition setter returns without touching the map when PublicMethod.isEmptyStr reports the value
 * empty. The typed setters pass a Class through so the bean can choose its placeholder. setOrderBy
 * fills a separate map from property to direction, and getOtherSql picks a placeholder from a
 * class the same way the beans do.
 */
package com.pritator.framework.basic.bean.special;

import com.pritator.framework.basic.bean.special.bean.AbstractQueryBean;
import com.pritator.framework.basic.bean.special.bean.Between;
import com.pritator.framework.basic.bean.special.bean.Equals;
import com.pritator.framework.basic.bean.special.bean.Gt;
import com.pritator.framework.basic.bean.special.bean.GtEquals;
import com.pritator.framework.basic.bean.special.bean.In;
import com.pritator.framework.basic.bean.special.bean.IsNotEquals;
import com.pritator.framework.basic.bean.special.bean.IsNotNull;
import com.pritator.framework.basic.bean.special.bean.IsNull;
import com.pritator.framework.basic.bean.special.bean.LeftLike;
import com.pritator.framework.basic.bean.special.bean.Like;
import com.pritator.framework.basic.bean.special.bean.Lt;
import com.pritator.framework.basic.bean.special.bean.LtEquals;
import com.pritator.framework.basic.bean.special.bean.RightLike;
import com.pritator.framework.unitl.PublicMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CreateSpecial {

	
	/**
	 * Splits on commas: "a,b" stores one In with the list [a, b]. "a" or "a," stores an In built
	 * from the single string, because split drops trailing empty parts.
	 */
	public static void setIn(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		String[] temps=value.split(",");
		// A value made only of commas, such as ",", splits to an empty array and matches neither
		// branch, so nothing is stored.
		if(temps.length==1){
			whereSpecial.put(property, new In(property,temps[0]));
		}else if(temps.length>1){
			List<String> values=new ArrayList<>();
			for(String temp:temps){
				values.add(temp);
			}
			whereSpecial.put(property, new In(property,values));
		}
		return ;
	}
	
	/**
	 * The raw value goes to Like unchanged; the surrounding % signs come from the bean's value
	 * template, not from here.
	 */
	public static void setLike(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new Like(property,value));
		return ;
	}

	public static void setLeftLike(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new LeftLike(property,value));
		return ;
	}
	
	public static void setRightLike(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new RightLike(property,value));
		return ;
	}
	
	/**
	 * The value only has to be non-empty; IsNull writes no placeholder, so its content does not
	 * appear in the SQL fragment.
	 */
	public static void setIsNull(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if(PublicMethod.isEmptyStr(value))return;
		whereSpecial.put(property, new IsNull(property,value));
	}
	
	public static void setIsNotNull(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if(PublicMethod.isEmptyStr(value))return;
		whereSpecial.put(property, new IsNotNull(property,value));
	}
	
	/**
	 * Rows whose column is null also satisfy the resulting condition, since IsNotEquals emits an
	 * IS NULL OR branch.
	 */
	public static void setIsNotEquals(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?> clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new IsNotEquals(property,value,clazz));
		return ;
	}

	public static void setLt(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?> clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new Lt(property,value,clazz));
		return ;
	}
	
	public static void setGt(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?> clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new Gt(property,value,clazz));
		return ;
	}
	
	/**
	 * Stores an Equals built without a class, so its placeholder is always a bare ?.
	 */
	public  void setEq(Map<String, AbstractQueryBean> whereSpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new Equals(property,value));
		return ;
	}
	
	public static void setLeq(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?> clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new LtEquals(property,value,clazz));
		return ;
	}
	
	public static void setGeq(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?> clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new GtEquals(property,value,clazz));
		return ;
	}
	
	/**
	 * The value must hold exactly two comma-separated bounds, e.g. "1,5"; otherwise the Between is
	 * still stored, but with its field and values cleared.
	 */
	public static void setBetween(Map<String, AbstractQueryBean> whereSpecial,String property,String value,Class<?>  clazz){
		if (PublicMethod.isEmptyStr(value))return ;
		whereSpecial.put(property, new Between(property,value,clazz));
		return ;
	}
	
	
	/**
	 * Codes map to directions: "1" stores an empty direction string and "2" stores "desc". "0" or
	 * any other text leaves the map unchanged; e.g. ("age","2") puts age -> desc.
	 */
	public static void setOrderBy(Map<String, String> orderBySpecial,String property,String value){
		if (PublicMethod.isEmptyStr(value))return ;
		if("0".equals(value)){
			return ;
		}else if("1".equals(value)){
			orderBySpecial.put(property, "");
			return;
		}else if("2".equals(value)){
			orderBySpecial.put(property, "desc");
			return;
		}else{
			return;
		}
	}
	
	
	/**
	 * 获取sql的条件字符
	 * @param otherClass 条件类型
	 */
	public static String getOtherSql(Class<?> otherClass){
		// Makes the same choice as AbstractQueryBean.conventSql, but keyed on a class passed in
		// rather than on a bean's own field.
		if(Date.class.equals(otherClass)){
			return "TO_DATE(?,'yyyy-MM-dd_hh24:mi:ss')";//实现跟数据库一样的日期格式
		}else{
			return "?";
		}
	}
	
	
}
