/*
 * Static helpers for the rest of the framework. They cover lenient number parsing that returns
 * null or a default instead of throwing, date parsing and formatting with a shared default
 * pattern, JavaBeans introspection for reading, setting and copying properties, and recursive file
 * deletion. conventObject is the hub: setPropertyValue, createBean and BeanXML all route values
 * through it, so a property receives the type its setter expects, with primitives mapped to
 * wrappers through WRAPPERS. Each SimpleDateFormat is created per call rather than shared.
 */
package com.pritator.framework.unitl;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;

/**
 * 公共方法：类型转换、Bean属性复制、日期格式化等
 */
public class PublicMethod {

	/**
	 * 默认日期格式，与SQL中的 TO_DATE(?,'yyyy-MM-dd_hh24:mi:ss') 对应
	 */
	public static final String DATE_FORMAT = "yyyy-MM-dd_HH:mm:ss";

	/** 基本类型对应的包装类型 */
	private static final Map<Class<?>, Class<?>> WRAPPERS = new HashMap<Class<?>, Class<?>>();
	static {
		// conventObject looks up a property's primitive type here so it can test and build values
		// with the wrapper class, since a primitive Class object never reports isInstance as true.
		WRAPPERS.put(int.class, Integer.class);
		WRAPPERS.put(long.class, Long.class);
		WRAPPERS.put(float.class, Float.class);
		WRAPPERS.put(double.class, Double.class);
		WRAPPERS.put(short.class, Short.class);
		WRAPPERS.put(boolean.class, Boolean.class);
	}

	public static Integer stringToInteger(String str) {
		return stringToInteger(str, null);
	}

	public static Integer stringToInteger(String str, Integer defaultValue) {
		try {
			// trim lets padded input such as " 42 " parse. A null str throws NullPointerException
			// inside the try and so also yields defaultValue.
			return Integer.valueOf(str.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static Long stringToLong(String str) {
		try {
			return Long.valueOf(str.trim());
		} catch (Exception e) {
			return null;
		}
	}

	public static Float stringToFloat(String str) {
		try {
			return Float.valueOf(str.trim());
		} catch (Exception e) {
			return null;
		}
	}

	public static Integer objectToInteger(Object obj) {
		if (obj instanceof Number) {
			// Numbers are narrowed with intValue, so 3.9 becomes 3. Other objects are parsed from
			// their text.
			return ((Number) obj).intValue();
		}
		return obj == null ? null : stringToInteger(obj.toString());
	}

	public static Long objectToLong(Object obj) {
		if (obj instanceof Number) {
			return ((Number) obj).longValue();
		}
		return obj == null ? null : stringToLong(obj.toString());
	}

	public static String objectToString(Object obj) {
		return obj == null ? null : obj.toString();
	}

	public static String getNotNullString(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 按格式解析日期，格式不符时返回null
	 */
	public static Date stringToDate(String str, String pattern) {
		// Blank input returns null before any SimpleDateFormat is built.
		if (isEmptyStr(str)) {
			return null;
		}
		try {
			// A null pattern falls back to DATE_FORMAT, which separates date and time with an
			// underscore, as in 2026-01-02_00:00:00.
			return new SimpleDateFormat(pattern == null ? DATE_FORMAT : pattern).parse(str.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 当前时间按格式输出
	 */
	public static String formatDateStr(String pattern) {
		return formatDateStr(new Date(), pattern);
	}

	/**
	 * 日期按格式输出，pattern为null时使用 DATE_FORMAT
	 */
	public static String formatDateStr(Date date, String pattern) {
		if (date == null) {
			return null;
		}
		return new SimpleDateFormat(pattern == null ? DATE_FORMAT : pattern).format(date);
	}

	/**
	 * 任一参数为null或空白时返回true
	 */
	public static boolean isEmptyStr(Object... values) {
		// A null array counts as empty. With no arguments at all the loop never runs and the
		// result is false.
		if (values == null) {
			return true;
		}
		for (Object value : values) {
			if (value == null || value.toString().trim().length() == 0) {
				return true;
			}
		}
		return false;
	}

	public static String listToString(Collection<?> list, String separator) {
		StringBuilder str = new StringBuilder();
		if (list != null) {
			for (Object obj : list) {
				// The separator goes before each element after the first. So [1, 2, 3] with ","
				// gives 1,2,3, and a null or empty collection gives an empty string.
				if (str.length() > 0) {
					str.append(separator);
				}
				str.append(obj);
			}
		}
		return str.toString();
	}

	public static String getIpAddr(HttpServletRequest request) {
		return request.getRemoteAddr();
	}

	/**
	 * 生成防重复提交的随机令牌
	 */
	public static String getRandomToken(String sessionId) {
		try {
			// The random UUID makes each token differ even for the same session, and hashing gives
			// it a fixed 32-character hex form. The checked exception from MD5.parse is rethrown
			// unchecked.
			return new MD5().parse(sessionId + UUID.randomUUID());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static PropertyDescriptor[] getPropertys(Object bean) throws IntrospectionException {
		// Introspector also reports the class property from getClass, which has no write method,
		// so callers that set values check getWriteMethod.
		return Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
	}

	/**
	 * @return 名为name的属性，不存在时返回null
	 */
	public static PropertyDescriptor getProperty(Object bean, String name) throws IntrospectionException {
		// Linear search. Names are matched case-sensitively as Introspector derives them, so
		// getLk$name gives lk$name.
		for (PropertyDescriptor prop : getPropertys(bean)) {
			if (prop.getName().equals(name)) {
				return prop;
			}
		}
		return null;
	}

	/**
	 * 按属性类型转换后赋值
	 * @throws NoSuchFieldException 没有可写的该属性
	 */
	public static void setPropertyValue(Object bean, String name, Object value) throws Exception {
		PropertyDescriptor prop = getProperty(bean, name);
		// A missing or read-only property is reported as NoSuchFieldException rather than being
		// skipped.
		if (prop == null || prop.getWriteMethod() == null) {
			throw new NoSuchFieldException(name);
		}
		// The value is converted to the setter's parameter type first. A value that cannot be
		// converted becomes null, and invoking a primitive setter with null throws.
		prop.getWriteMethod().invoke(bean, conventObject(prop.getPropertyType(), value));
	}

	/**
	 * 创建clazz的实例，并复制source中同名属性的值(转换为目标类型)
	 */
	public static <T> T createBean(Class<T> clazz, Object source) {
		T bean;
		try {
			bean = clazz.newInstance();
			// A null source gives a default-constructed bean with nothing copied.
			if (source == null) {
				return bean;
			}
			// Indexing the source's descriptors by name lets each target property be matched with
			// one lookup.
			Map<String, PropertyDescriptor> from = new HashMap<String, PropertyDescriptor>();
			for (PropertyDescriptor prop : getPropertys(source)) {
				from.put(prop.getName(), prop);
			}
			for (PropertyDescriptor prop : getPropertys(bean)) {
				PropertyDescriptor read = from.get(prop.getName());
				// A value is copied only when the source can read it and the target can write it
				// under the same name. Differing types are bridged by conventObject.
				if (read == null || read.getReadMethod() == null || prop.getWriteMethod() == null) {
					continue;
				}
				Object value = conventObject(prop.getPropertyType(), read.getReadMethod().invoke(source));
				// Null is never passed to a primitive setter, which would throw, so the primitive
				// keeps its default: a null source Integer leaves an int target at 0.
				if (value != null || !prop.getPropertyType().isPrimitive()) {
					prop.getWriteMethod().invoke(bean, value);
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException("createBean " + clazz.getName() + " error:" + e.getMessage(), e);
		}
		return bean;
	}

	/**
	 * 将值转换为指定类型；空字符串为null，无法转换时返回null
	 */
	public static Object conventObject(Class<?> type, Object value) {
		if (value == null) {
			return null;
		}
		// Primitive types are swapped for their wrappers, so an Integer value already counts as a
		// match for int and is returned as it is.
		Class<?> target = WRAPPERS.containsKey(type) ? WRAPPERS.get(type) : type;
		if (target.isInstance(value)) {
			return value;
		}
		if (String.class.equals(target)) {
			// A Date becomes text in DATE_FORMAT, so midnight on 2 January 2026 gives
			// 2026-01-02_00:00:00. Anything else uses toString.
			return value instanceof Date ? formatDateStr((Date) value, null) : value.toString();
		}
		// Numbers are converted directly only to the four wrapper types listed. A Number aimed at
		// any other type, such as Short or BigDecimal, continues to the string path below.
		if (value instanceof Number) {
			Number number = (Number) value;
			if (Integer.class.equals(target)) {
				return number.intValue();
			} else if (Long.class.equals(target)) {
				return number.longValue();
			} else if (Float.class.equals(target)) {
				return number.floatValue();
			} else if (Double.class.equals(target)) {
				return number.doubleValue();
			}
		}
		String str = value.toString().trim();
		// Blank text means no value for every target except String, which returned earlier.
		if (str.length() == 0) {
			return null;
		}
		if (Date.class.equals(target)) {
			Date date = stringToDate(str, null);
			// DATE_FORMAT is tried first, then a pattern chosen by length. "2026-01-02 10:00:00"
			// is longer than 10 characters and uses yyyy-MM-dd HH:mm:ss, while "2026-01-02" uses
			// yyyy-MM-dd. If both fail the result is null.
			return date != null ? date : stringToDate(str, str.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
		}
		try {
			// Any other target is built with its String constructor, as with BigDecimal("2.5"). A
			// type without such a constructor, or text it rejects, gives null.
			return target.getConstructor(String.class).newInstance(str);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 删除文件或目录(含子目录)
	 */
	public static void del(String path) throws IOException {
		del(new File(path));
	}

	private static void del(File file) throws IOException {
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children are therefore deleted before their directory.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				del(child);
			}
		}
		// A path that does not exist is ignored. One that exists but cannot be deleted raises
		// IOException.
		if (file.exists() && !file.delete()) {
			throw new IOException("can not delete " + file.getPath());
		}
	}
}
