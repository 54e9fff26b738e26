package com.pritator.framework.basic.springpool;

/**
 * 
 * <pre>
 * 数据库连接池基础配置类
 * </pre>
 */
public class Config {
	private String poolName = null;		// 连接池名
	
	/**
	 * Zero means no limit: ConnectionPool.getConnection creates new connections whenever this is
	 * 0.
	 */
	private int maxConnNum = 0;			// 该连接池最大连接数
	
	/**
	 * Passed straight to Object.wait, so it is in milliseconds and 0 waits until notified with no
	 * timeout.
	 */
	private long expire = 0l;				// 请求超时值
	/**
	 * @return the expire
	 */
	public long getExpire() {
		return expire;
	}

	/**
	 * @param expire the expire to set
	 */
	public void setExpire(long expire) {
		this.expire = expire;
	}

	/**
	 * @return the maxConnNum
	 */
	public int getMaxConnNum() {
		return maxConnNum;
	}

	/**
	 * @param maxConnNum the maxConnNum to set
	 */
	public void setMaxConnNum(int maxConnNum) {
		this.maxConnNum = maxConnNum;
	}

	/**
	 * @return the poolName
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * @param poolName the poolName to set
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

}
