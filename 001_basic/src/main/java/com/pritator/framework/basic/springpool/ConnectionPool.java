/*
 * Hands out JDBC connections from a Vector of idle ones and opens new ones from a Spring
 * DriverManagerDataSource while the checked-out count is below Config.getMaxConnNum, where 0 means
 * no limit. getConnection, freeConnection and release all synchronize on the pool. The notifyAll
 * in freeConnection wakes callers blocked in getConnection while they wait for a return. The data
 * source and config must be set before the first getConnection. Plain int counters record
 * checkouts, total handouts, created connections, empty-pool waits and creation failures.
 */
package com.pritator.framework.basic.springpool;

import com.pritator.framework.unitl.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * 
 * <pre>
 * 数据库连接池的实现类
 * </pre>
 */
public class ConnectionPool {
	private static final Logger logger = Logger.getLogger(ConnectionPool.class);

	// 累计分配出去的连接数
	private int sumOfConn;
	// 已经被连接池分配出去的连接数
	private int countOfCheckedOut;
	// 存放连接池中的连接
	private Vector<Connection> freeConnections = new Vector<Connection>();
	// 连接池已创建的连接数
	private int countOfCreated;
	// 连接池取空的次数
	private int countOfNullPool;
	// 请求不能响应数
	private int dbNotResponse;

	// 数据库地址
	private String url = null;
	//配置信息
	private Config config;
	
	private DriverManagerDataSource dataSource;
	
	public DriverManagerDataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DriverManagerDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public void setConfig(Config config){
		this.config=config;
		
	}
	
	public Config getConfig(){
		return this.config;
	}

	/**
	 * 创建一个数据库连接
	 */
	private Connection newConnection() {

		// On SQLException it returns null and counts a failure; countOfCreated rises only when a
		// connection is actually obtained.
		Connection con = null;
		try {
			con = dataSource.getConnection();
			countOfCreated+=1;
			Log.info(logger, "newConnection() - 连接池", config.getPoolName(), "创建一个新的连接");
		} catch (SQLException e) {
			Log.error(logger, e, new Object[]{"newConnection() - 来不及响应,无法创建下列URL的连接: ", url, "，原因：", e.getMessage()});
			dbNotResponse += 1;
		}
		return con;
	}

	/**
	 * 获得一个数据库连接
	 */
	public synchronized Connection getConnection() {

		Connection con = null;
		// Idle connections are taken from the front while freeConnection appends at the back, so
		// the longest-idle connection is reused first.
		if (freeConnections.size() > 0) {
			// 获取第一个可用连接
			con = freeConnections.firstElement();
			freeConnections.removeElementAt(0);

			try {
				// A closed connection, or one whose state can't be read, is dropped without being
				// closed. The method then recurses; each pass removes one element, and an empty
				// list falls through to the create or wait branches.
				if (con.isClosed()) {// 判断是否是无效连接
					Log.info(logger, "getConnection() - 从连接池", config.getPoolName(), "删除一个无效连接");
					// 重新获取连接
					return getConnection();
				}
			} catch (SQLException e) {// 判断是否是无效连接
				Log.info(logger, "getConnection() - 从连接池", config.getPoolName(), "删除一个无效连接");
				// 重新获取连接
				return getConnection();
			}
		}
		// 如果连接池未满，则创建一个新连接
		else if (config.getMaxConnNum() == 0 || countOfCheckedOut < config.getMaxConnNum()) {
			// The limit counts checked-out connections, not created ones: with a maximum of 2 and
			// one checked out, a caller who finds no idle connection gets a fresh one.
			con = newConnection();
		}
		// 能到这里的前提是连接池取空,则不能够创建新连接了,只能等待新连接
		else {
			Log.info(logger, "getConnection() - 连接池取空,等待回收!");
			//并发连接数大于最大连接数,等待回收
			countOfNullPool += 1;
			// The start time is read only on the interrupt path; an expire of 0 makes wait block
			// until a notify arrives.
			long timeWaitStart=new Date().getTime();
			while(true){
				try {
					// Waiting releases the monitor; after a notifyAll from freeConnection the freed
					// connection is taken, and after a timeout with none freed null is returned.
					wait(config.getExpire());
					if (freeConnections.size() > 0) {
						return getConnection();
					}
					return null;
				} catch (InterruptedException e) {
					// After an interrupt it retries unless expire has passed. That retry may
					// itself enter this branch and wait again, counting another empty-pool event.
					if((new Date().getTime()-timeWaitStart)>=config.getExpire()){
						Log.warn(logger, "getConnection() - 等待可用连接时超时！");
						break;    
					}
					//尝试获取连接
					con=getConnection();
					if(con!=null){
						return con;
					}
				}
			}
		}
		// Counters only change for a non-null result; the recursive paths above return the inner
		// call's result, which that call has already counted.
		if (con != null) {
			countOfCheckedOut = countOfCheckedOut + 1;
			sumOfConn += 1;
		}
		return con;
	}

	/**
	 * 将连接对象返回给连接池
	 */
	public synchronized void freeConnection(Connection con) {
		// 将指定连接加入到向量末尾
		if (con != null) {
			// The returned connection is not checked against this pool. notifyAll runs even for
			// null, so waiters wake, find nothing and return null.
			freeConnections.addElement(con);
			countOfCheckedOut = countOfCheckedOut - 1;
		}
		notifyAll();
	}

	/**
	 * 关闭所有连接
	 */
	public synchronized void release() {
		// Only idle connections are closed; checked-out ones and all counters are untouched, and a
		// failed close is logged without stopping the loop.
		Enumeration<Connection> allConnections = freeConnections.elements();
		while (allConnections.hasMoreElements()) {
			Connection con = allConnections.nextElement();
			try {
				con.close();
				Log.info(logger, "release() - 关闭连接池", config.getPoolName(), "中的一个连接");
			} catch (SQLException e) {
				Log.error(logger, e, new Object[]{"release() - 无法关闭连接池", config.getPoolName(), "中的连接，原因：", e.getMessage()});
			}
		}
		// The idle list is emptied even of connections whose close failed.
		freeConnections.removeAllElements();
	}

	/**
	 * 当前被占用的连接数
	 */
	public int getCurConns() {
		return countOfCheckedOut;
	}

	/**
	 * 开启连接池以来总共通过的连接数
	 */
	public int getSumConns() {
		return sumOfConn;
	}

	/**
	 * 已创建的连接数
	 */
	public int getMaxConns() {
		// Reports how many connections have been created, not the configured maximum.
		return countOfCreated;
	}

	/**
	 * 取空的次数
	 */
	public int getNullPool() {
		return countOfNullPool;
	}

	/**
	 * 连接失败或未及时响应的次数
	 */
	public int getNotResponse() {
		return dbNotResponse;
	}

	/**
	 * 数据库连接信息类
	 */
	public class DBConnInfo {
		private String userName;
		private String password;
		private String url;

		public final String getUserName() {
			return userName;
		}
		
		public final String getPassword() {
			return password;
		}
		
		public final String getUrl() {
			return url;
		}
	}

	/**
	 * Builds a new snapshot of the data source's URL, user name and password on each call, setting
	 * the inner class's private fields directly.
	 */
	public DBConnInfo getDBConnInfo() {
		DBConnInfo connInfo = new DBConnInfo();
		connInfo.url = dataSource.getUrl();
		connInfo.userName = dataSource.getUsername();
		connInfo.password = dataSource.getPassword();
		return connInfo;
	}
}
