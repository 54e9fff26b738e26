/*
 * Maps Java values to java.sql.Types codes for binding parameters, and maps Oracle column type
 * names to Java class names. The compiler chooses among the primitive and String overloads by the
 * argument's static type. getType(Object) decides at run time with instanceof, so a boxed value
 * passed as Object takes that path.
 */
package com.pritator.framework.basic.dao;

import java.util.Date;
import java.util.List;

/**
 * 数据库类型
 * 
 */
public class DBOBeanTypes {

	public static int getType(int obj) {
		return java.sql.Types.INTEGER;
	}

	/**
	 * long is reported as INTEGER, the same as int, and getType(Object) does the same for Long.
	 */
	public static int getType(long obj) {
		return java.sql.Types.INTEGER;
	}

	public static int getType(double obj) {
		return java.sql.Types.DOUBLE;
	}

	public static int getType(float obj) {
		return java.sql.Types.FLOAT;
	}

	public static int getType(char obj) {
		return java.sql.Types.CHAR;
	}

	/**
	 * byte is reported as CHAR, not as a numeric type.
	 */
	public static int getType(byte obj) {
		return java.sql.Types.CHAR;
	}

	public static int getType(short obj) {
		return java.sql.Types.SMALLINT;
	}

	public static int getType(boolean obj) {
		return java.sql.Types.BOOLEAN;
	}

	public static int getType(String obj) {
		return java.sql.Types.VARCHAR;
	}

	public static int getType(Object[] obj) {
		return java.sql.Types.ARRAY;
	}

	// -10: 游标类型
	public static int getType(List obj) {
		return -10;
	}

	/**
	 * Tests run in order and the first match wins. A Character, Short or Byte passed as Object
	 * falls through to OTHER, whereas the char and short overloads return CHAR and SMALLINT; null
	 * also yields OTHER.
	 */
	public static int getType(Object obj) {
		int type = -1;
		if (obj instanceof Integer) {
			type = java.sql.Types.INTEGER;
		} else if (obj instanceof String) {
			type = java.sql.Types.VARCHAR;
		} else if (obj instanceof Double) {
			type = java.sql.Types.DOUBLE;
		} else if (obj instanceof Float) {
			type = java.sql.Types.FLOAT;
		} else if (obj instanceof Long) {
			type = java.sql.Types.INTEGER;
		} else if (obj instanceof Boolean) {
			type = java.sql.Types.BOOLEAN;
		} else if (obj instanceof Date) {
			type = java.sql.Types.TIMESTAMP;
		} else if (obj instanceof Object[]) {
			type = java.sql.Types.ARRAY;
		} else if (obj instanceof List) {
			type = -10;
		} else {
			type = java.sql.Types.OTHER;
		}
		return type;
	}

	/**
	 * Matching is exact and case-sensitive: "NUMBER" yields java.lang.Integer, but "number" or
	 * "NVARCHAR2" yields java.lang.Object. BLOB and CLOB return the literal text byte[] rather
	 * than a class name.
	 */
	public static String getFieldClassName(String columnType,
			int precision) {

		if ("NUMBER".equals(columnType)) {
			return Integer.class.getName();
		} else if ("DATE".equals(columnType)) {
			return java.util.Date.class.getName();
		} else if ("VARCHAR2".equals(columnType) || "CHAR".equals(columnType)) {
			return String.class.getName();
		} else if ("BLOB".equals(columnType) || "CLOB".equals(columnType)) {
			return "byte[]";
		} else {
			return Object.class.getName();
		}
	}

	/**
	 * Each constant's toString is the Oracle SQL function that creates an empty locator of that
	 * kind.
	 */
	public static enum ORACLE_BYTE {
		BLOB {
			@Override
			public String toString() {
				return "empty_blob()";
			}
		},
		CLOB {
			@Override
			public String toString() {
				return "empty_clob()";
			}
		};
	}
}
