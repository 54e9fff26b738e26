/*
 * Two ways to join query conditions, each name written into SQL unchanged.
 */
package com.pritator.framework.basic.bean;

/**
 * 查询条件的连接方式，名称原样写入SQL
 */
public enum LinkType {
	AND, OR
}
