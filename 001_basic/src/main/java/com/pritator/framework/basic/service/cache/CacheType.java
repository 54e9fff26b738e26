/*
 * Names the two cache maps kept per entity: beans by ID, and ID lists by query.
 */
package com.pritator.framework.basic.service.cache;

/**
 * 
 * 几种缓存类型
 * All对应以ID为KEY,OBJ为BEAN的对像
 * Query对应以语句为KEY,List对像为ID的对像
 * 
 */
public enum CacheType {
	ALL,QUERY
}
