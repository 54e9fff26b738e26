/*
 * Keeps one static registry of named ConnectionPool objects and sends connection requests and
 * returns to them by pool name. setPoolList fills that table, so every ConnectionManager instance
 * and the static getters see the same pools, and getConnection finds nothing until it has run.
 * getConnection and freeConnection move a shared clients counter. release checks that counter and
 * closes the pools' idle connections only when it is back to zero. The static statistics getters
 * return 0 for an unknown pool name.
 */
package com.pritator.framework.basic.springpool;

import com.pritator.framework.unitl.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.log4j.Logger;

/**
 * 数据库连接管理类
 */
public class ConnectionManager {

	private static final Logger logger = Logger.getLogger(ConnectionManager.class);

	protected static AtomicInteger clients = new AtomicInteger();
	// 所有的数据库连接池
	private static Hashtable<String, ConnectionPool> pools = new Hashtable<String,ConnectionPool>();
	
	/**
	 * 登记多个连接池,遇到同名连接池时停止登记
	 * @param poolList
	 */
	public void setPoolList(List<ConnectionPool> poolList){
		// Pools are keyed by their Config pool name; on the first duplicate the method returns, so
		// pools earlier in the list stay registered and later ones are never added.
		for(ConnectionPool cp:poolList){
			if (pools.containsKey(cp.getConfig().getPoolName())) {
				Log.error(logger, "createPools(Config) - 存在同名连接池[",cp.getConfig().getPoolName(),"]，无须创建！");
				return;
			}
			pools.put(cp.getConfig().getPoolName(), cp);
			Log.info(logger, "createPools(String, String, String, String) - 成功创建连接池", cp.getConfig().getPoolName());
		}
	}
	
	public static ConnectionPool getPool(String poolName) {
		if (!pools.containsKey(poolName)) {
			Log.error(logger, "getPool(String) - 不存在名为[", poolName, "]的连接池");
			return null;
		}
		return pools.get(poolName);
	}
	
	/**
	 * 获得一个连接,由连接池名指定
	 */
	public Connection getConnection(String poolName) throws SQLException {

		Connection returnConnection = null;
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			returnConnection = pool.getConnection();
			// clients rises after every call into a found pool, whatever the pool returns;
			// freeConnection is the only place it falls.
			clients.incrementAndGet();
		} else {
			Log.error(logger, "getConnection(String) - 不存在名称为[ ", poolName, " ]的连接池。");
		}
		return returnConnection;
	}

	/**
	 * 回收一个数据库连接,由连接池名指定
	 */
	public void freeConnection(String name, Connection con) {
		ConnectionPool pool = pools.get(name);
		if (pool != null) {
			pool.freeConnection(con);
			// An unknown name leaves both the connection and the counter untouched.
			clients.decrementAndGet();
		}
	}

	/**
	 * 释放所有连接
	 */
	public synchronized void release() {

		// Any outstanding client makes this a no-op: two gets and one free leave clients at 1, so
		// nothing is closed.
		if (clients.get() != 0) {
			// 提示有连接在用
			Log.warn(logger, "release() - 有[ ", clients, " ]连接正在使用，不能释放所有连接。");
			return;
		}

		// Each pool closes only its idle connections; the pools stay in the registry.
		Enumeration<ConnectionPool> allPools = pools.elements();
		while (allPools.hasMoreElements()) {
			ConnectionPool pool = allPools.nextElement();
			pool.release();
		}
	}

	public static int getCurConns(String poolName) {
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			return pool.getCurConns();
		} else {
			return 0;
		}
	}

	public static int getSumConns(String poolName) {
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			return pool.getSumConns();
		} else {
			return 0;
		}
	}

	public static int getMaxConns(String poolName) {
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			return pool.getMaxConns();
		} else {
			return 0;
		}
	}

	public static int getNullPool(String poolName) {
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			return pool.getNullPool();
		} else {
			return 0;
		}
	}

	public static int getNotResponse(String poolName) {
		ConnectionPool pool = pools.get(poolName);
		if (pool != null) {
			return pool.getNotResponse();
		} else {
			return 0;
		}
	}
}
