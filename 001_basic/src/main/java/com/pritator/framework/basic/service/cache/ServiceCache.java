/*
 * Keeps a process-wide static two-level cache of service entities: each entity name maps to an ALL
 * map from ID to bean and a QUERY map from query text to a list of IDs. createCache must run for
 * an entity before any read or write, or the lookups throw NullPointerException; removeCache drops
 * both maps at once. Query results are rebuilt from the ALL map, so a query entry stores only IDs
 * and reflects the beans held at read time. Every method is static synchronized, so all share the
 * class lock and can call one another reentrantly.
 */
package com.pritator.framework.basic.service.cache;

import com.pritator.framework.unitl.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * <p>
 * 描述：Service Entity的Cache
 * </p>
 */
public class ServiceCache {
	private static final Logger logger = Logger.getLogger(ServiceCache.class);
	

	/**
	 * Maps an entity name to its pair of maps; only createCache adds entries and only removeCache
	 * deletes them.
	 */
	private static Map<String,Map<CacheType,Map<?,?>>> SERVICE_CACHE=new 
		HashMap<String,Map<CacheType,Map<?,?>>>();
	
	/**
	 * Throws for an entity with no cache instead of returning null; the inner lookup is non-null
	 * because createCache always puts both types together.
	 */
	private static synchronized Object getCache(String entityName,
			CacheType type) {
		Map<CacheType,Map<?,?>> entityCache = SERVICE_CACHE.get(entityName);
		if (entityCache == null) {
			throw new NullPointerException(entityName+" IS Not Cache");
		}
		return entityCache.get(type);
	}

	/**
	 * Unchecked cast to a writable view of the ALL map; the returned map is the stored one, so
	 * puts through it change the cache.
	 */
	@SuppressWarnings("unchecked")
	private static synchronized Map<Object, Object> getAllCacheEdit(
			String entityName) {
		return (Map<Object, Object>) getCache(entityName, CacheType.ALL);
	}

	@SuppressWarnings("unchecked")
	private static synchronized Map<String, List<Object>> getQueryCacheEdit(
			String entityName) {
		return (Map<String, List<Object>>) getCache(entityName, CacheType.QUERY);
	}
	/**
	 * <p>
	 * 功能:创建一个cache
	 * </p>
	 * 
	 * @param entityName
	 */
	public static synchronized void createCache(String entityName) {
		// Does nothing when the entity is already cached, so repeat calls keep existing beans and
		// query lists.
		if (SERVICE_CACHE.get(entityName) == null) {
			Log.debug(logger, "createCache() entityName:", entityName);

			Map<CacheType,Map<?,?>> cache=new HashMap<CacheType,Map<?,?>>();
			cache.put(CacheType.ALL, new HashMap<Object, Object>());
			cache.put(CacheType.QUERY, new HashMap<String, List<Object>>());
			SERVICE_CACHE.put(entityName, cache);
		}
	}

	/**
	 * <p>
	 * 功能:释放指定entityName的缓冲对像
	 * </p>
	 * 
	 * @param entityName
	 */
	public static synchronized void removeCache(String entityName) {
		Log.debug(logger, "removeCache() entityName:", entityName);
		// After this, reads and writes for the entity throw until createCache runs again.
		SERVICE_CACHE.remove(entityName);
	}

	/**
	 * <p>
	 * 功能:返回指定entityName所有的BEAN对像,key:ID,value:BEAN对像
	 * </p>
	 * 
	 * @param entityName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public final static synchronized Map<Object, Object> getAllCache(
			String entityName) {
		Log.debug(logger, "getAllCache() entityName:", entityName);
		return (Map<Object, Object>) getCache(entityName, CacheType.ALL);
	}

	/**
	 * <p>
	 * 功能:判断指定entityName的缓冲对像存不存在
	 * </p>
	 * 
	 * @param entityName
	 * @return
	 */
	public synchronized static boolean isCache(String entityName) {
		Log.debug(logger, "isCache() entityName:", entityName);
		if (SERVICE_CACHE.get(entityName) == null) {
			return false;
		} else {
			return true;
		}
	}

	@SuppressWarnings("unchecked")
	/**
	 * <p>
	 * 功能:返回指定entityName所有的查询类型的cache,key:语句,value:ID数组
	 * </p>
	 * 
	 * @param entityName
	 * @return
	 */
	public final static synchronized Map<String, ArrayList<Object>> getQueryCache(
			String entityName) {
		Log.debug(logger, "getQueryCache() entityName:", entityName);
		return (Map<String, ArrayList<Object>>) getCache(entityName,
				CacheType.QUERY);
	}

	/**
	 * <p>
	 * 功能: 根据指定ENTITY和主键 取BEAN对像
	 * </p>
	 * 
	 * @param entityName
	 * @param id
	 * @return
	 */
	public final static synchronized Object getCacheByID(String entityName,
			Object id) {
		Log.debug(logger, "getCacheByID() entityName:", entityName);
		// Reentrant call to getAllCache under the same class lock; an unknown ID yields null,
		// while an uncached entity throws.
		return getAllCache(entityName).get(id);
	}

	/**
	 * <p>
	 * 功能: 根据指定ENTITY和语句 取List对像
	 * </p>
	 * 
	 * @param entityName
	 * @param query
	 * @return
	 */
	public final static synchronized List<Object> getCacheByQuery(
			String entityName, String query) {
		Log.debug(logger, "getCacheByQuery entityName:", entityName, "query:",
				query);
		// Null means the query was never cached; it is returned as null rather than an empty list
		// so the caller can tell a miss from an empty result.
		List<Object> ids = getQueryCache(entityName).get(query);

		if (ids == null) {
			return null;
		}

		List<Object> objs = new ArrayList<Object>();

		// Each stored ID is resolved against the ALL map and IDs whose bean is gone are skipped;
		// e.g. IDs [1,2,3] with bean 2 deleted return the beans for 1 and 3.
		for (Object id : ids) {
			Object obj = getCacheByID(entityName, id);
			if (obj != null) {
				objs.add(obj);
			}
		}

		return objs;
	}

	/**
	 * <p>
	 * 功能:修改指定ENTITY与主键对应的BEAN对像
	 * </p>
	 * 
	 * @param entityName
	 * @param id
	 * @param obj
	 */
	public synchronized static void modifyCacheByID(String entityName,
			Object id, Object obj) {
		Log.debug(logger, "modifyCacheByID() entityName:", entityName, "id:",
				id);
		// Overwrites any bean already held under this ID; query lists that include the ID see the
		// new bean on their next read.
		getAllCacheEdit(entityName).put(id, obj);
	}

	/**
	 * <p>
	 * 功能:修改指定ENTITY与SQL语句对应LIST对像
	 * </p>
	 * 
	 * @param entityName
	 * @param query
	 * @param objs
	 */
	public synchronized static void modifyCacheByQuery(String entityName,
			String query, List<Object> objs) {
		Log.debug(logger, "modifyCacheByQuery() entityName:", entityName,
				"query:", query);
		// Stores the list as given, replacing any earlier list for the same query text.
		getQueryCacheEdit(entityName).put(query, objs);
	}

	/**
	 * <p>
	 * 功能:删除指定ENTITY主键对应的BEAN对像
	 * </p>
	 * 
	 * @param entityName
	 * @param id
	 */
	public synchronized static void deleteCacheByID(String entityName,
			Object id) {
		Log.debug(logger, "deleteCacheByID() entityName:", entityName, "id:",
				id);
		// Query lists still hold the ID, but getCacheByQuery drops it because the bean lookup
		// returns null.
		getAllCacheEdit(entityName).remove(id);
	}

}
