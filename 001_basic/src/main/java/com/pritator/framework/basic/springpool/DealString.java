/*
 * Turns a null string read from the database into an empty one.
 */
package com.pritator.framework.basic.springpool;

/**
 * 数据库取出的字符串处理
 */
public class DealString {

	/**
	 * null 转为空字符串
	 */
	public static String toString(String str) {
		return str == null ? "" : str;
	}
}
