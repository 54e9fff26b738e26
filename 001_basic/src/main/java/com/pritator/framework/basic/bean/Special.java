/*
 * Builds a SpecialField of query conditions from an entity bean whose property names take the form
 * prefix$name. The constructor introspects the entity and vo classes once, recording vo property
 * names and types. getSpecialField reads every entity property, splits its name at $, and, when
 * the suffix is a vo property, dispatches on the prefix to CreateSpecial. That fills the where map
 * or the order-by map of a new SpecialField. The comparison prefixes also pass the vo property's
 * type.
 */
package com.pritator.framework.basic.bean;

import com.pritator.framework.basic.bean.special.CreateSpecial;
import com.pritator.framework.basic.bean.special.bean.AbstractQueryBean;
import com.pritator.framework.unitl.Log;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 扩展SpecialField类<br/>
 * 根据vo中指定特定前缀的属性名称以及属性，自动生成SpecialField对象<br/>
 * 特定前缀如下：<br/>
 * 	不同等于${属性名}			    格式:oeq${属性名}<br/>
 * 	模糊匹配所有字符串（前端%）		格式:llk${属性名}<br/>
 * 	模糊匹配所有字符串（后端%）		格式:rlk${属性名}<br/>
 * 	模糊匹配所有字符串（前后端%）	格式:lk${属性名}<br/>
 * 	列表包含${属性名}				格式:in${属性名}<br/>
 * 	大于${属性名}					格式:gt${属性名}<br/>
 * 	大于等于${属性名}				格式:geq${属性名}<br/>
 * 	小于${属性名}					格式:lt${属性名}<br/>
 * 	小于等于${属性名}				格式:leq${属性名}<br/>
 * 	介于${属性名}					格式:bt${属性名}<br/>
 * 	排序${属性名}					格式:ob${属性名}<br/>
 * 	${属性名}为null					格式:isn${属性名}<br/>
 * 	${属性名}不为null				格式:ison${属性名}<br/>
 * 
 * @see com.pritator.framework.basic.bean.SpecialField
 * 
 * @param <T>  实体
 * @param <Tvo>  运行管理实体
 */
public class Special<T, Tvo> {

	private static final Logger logger = Logger.getLogger(Special.class);

	private static final String TAG_CUT = "[$]";

	private Class<T> clazz;
	private PropertyDescriptor[] fields;
	private PropertyDescriptor[] voFields;

	/**
	 * Gives the vo property's type to the comparison builders (oeq, lt, gt, leq, geq, bt).
	 */
	private Map<String, Class<?>> voPropertyTypes;

	/**
	 * Used only for membership checks on the suffix, through a linear indexOf.
	 */
	private List<String> properties;

	/**
	 * 构造特定前缀扩展SpecialField类
	 * 
	 * @param entityClass
	 *            vo实例对应的实体对象
	 * @param vo
	 *            vo实例
	 */
	public Special(Class<T> entityClass, Class<Tvo> vo) {
		this.clazz = entityClass;

		try {
			this.fields = Introspector.getBeanInfo(clazz)
					.getPropertyDescriptors();
			this.voFields = Introspector.getBeanInfo(vo)
					.getPropertyDescriptors();

			this.properties = new ArrayList<String>();

			this.voPropertyTypes = new HashMap<String, Class<?>>();
			for (PropertyDescriptor prop : voFields) {
				// Introspection reports getClass() as a property named "class", which is no query
				// field.
				if ("class".equals(prop.getName()))
					continue;
				this.properties.add(prop.getName());
				this.voPropertyTypes.put(prop.getName(), prop.getPropertyType());
			}
		} catch (Exception e) {
			Log.error(logger, e, e.getMessage());
		}
	}

	/**
	 * 根据vo中含有特定前缀的各个属性以及属性值
	 * 自动产生SpecialField对象
	 * @param bean  vo实例
	 * @return  SpecialField对象
	 */
	public SpecialField getSpecialField(T bean) {
		// The getters return the SpecialField's own maps, so the CreateSpecial calls below fill
		// this object in place.
		SpecialField special = new SpecialField();

		Map<String, AbstractQueryBean> whereSpecial = special
				.getWhereSpecial();
		Map<String, String> orderBySpecial = special.getOrderBySpecial();

		String[] tag;
		String value;
		for (PropertyDescriptor field : fields) {

			tag = cutTag(field.getName());
			// Null when there is no getter, the getter throws, or it returns null, because the
			// exception from toString is caught.
			value = getValue(field, bean);

			// For example, "gt$age" gives ["gt","age"], while "age", "gt$" (trailing empty
			// dropped) and "a$b$c" are skipped.
			if (tag == null || tag.length != 2)
				continue;
			// The suffix must name a vo property; "gt$foo" is ignored when the vo has no foo.
			if (properties.indexOf(tag[1]) == -1)
				continue;

			// The first group needs only name and value; an unrecognised prefix, including "" from
			// "$age", adds nothing.
			if ("in".equals(tag[0])) {
				CreateSpecial.setIn(whereSpecial, tag[1], value);
			} else if ("lk".equals(tag[0])) {
				CreateSpecial.setLike(whereSpecial, tag[1], value);
			} else if ("llk".equals(tag[0])) {
				CreateSpecial.setLeftLike(whereSpecial, tag[1], value);
			} else if ("rlk".equals(tag[0])) {
				CreateSpecial.setRightLike(whereSpecial, tag[1], value);
			} else if ("isn".equals(tag[0])) {
				CreateSpecial.setIsNull(whereSpecial, tag[1], value);
			} else if ("ison".equals(tag[0])) {
				CreateSpecial.setIsNotNull(whereSpecial, tag[1], value);
			} else if ("ob".equals(tag[0])) {
				CreateSpecial.setOrderBy(orderBySpecial, tag[1], value);
			}

			else if ("oeq".equals(tag[0])) {
				CreateSpecial.setIsNotEquals(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));
			} else if ("lt".equals(tag[0])) {
				CreateSpecial.setLt(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));
			} else if ("gt".equals(tag[0])) {
				CreateSpecial.setGt(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));
			} else if ("leq".equals(tag[0])) {
				CreateSpecial.setLeq(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));
			} else if ("geq".equals(tag[0])) {
				CreateSpecial.setGeq(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));
			} else if ("bt".equals(tag[0])) {
				CreateSpecial.setBetween(whereSpecial, tag[1], value,
						voPropertyTypes.get(tag[1]));

			}
		}
		return special;
	}

	private String[] cutTag(String field) {
		// TAG_CUT is a character class because a bare "$" is a regex end anchor and would not
		// split.
		String[] str = field.split(TAG_CUT);
		if (str.length != 2)
			return null;

		return new String[] { str[0], str[1] };
	}

	private String getValue(PropertyDescriptor prop, Object obj) {
		try {
			// Every property value reaches CreateSpecial as its toString text.
			return prop.getReadMethod().invoke(obj).toString();
		} catch (Exception e) {
			return null;
		}
	}
}
