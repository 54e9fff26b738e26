/*
 * Drives ConnectionPool against an in-memory H2 database through Spring's DriverManagerDataSource,
 * with each test building its own Config and pool.
 */
package com.pritator.framework.basic.springpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;

import org.junit.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * A full pool: a caller waits for a freed connection, up to the pool's expire time. A closed
 * connection handed back is replaced.
 */
public class ConnectionPoolTest {

	@Test
	public void aWaitingCallerGetsTheConnectionFreedMeanwhile() throws Exception {
		Config config = new Config();
		config.setPoolName("one");
		// With one connection allowed, the second getConnection below must block until the helper
		// thread frees first.
		config.setMaxConnNum(1);
		config.setExpire(5000);
		ConnectionPool pool = new ConnectionPool();
		pool.setConfig(config);
		pool.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:pool", "sa", ""));

		Connection first = pool.getConnection();
		// After 300 ms this thread returns first to the pool; if it is interrupted it returns
		// without freeing anything.
		new Thread(() -> {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				return;
			}
			pool.freeConnection(first);
		}).start();
		long start = System.currentTimeMillis();
		assertSame(first, pool.getConnection());
		// Returning well under the 5000 expire shows that the wait ended on the free, not on the
		// timeout.
		assertTrue(System.currentTimeMillis() - start < 4000);

		// first is still held, so with the shorter expire the waiting call gives up and yields
		// null.
		config.setExpire(200);
		assertNull(pool.getConnection());
	}

	@Test
	public void aClosedFreeConnectionIsReplacedAndCountedOnce() throws Exception {
		Config config = new Config();
		config.setPoolName("two");
		config.setMaxConnNum(2);
		ConnectionPool pool = new ConnectionPool();
		pool.setConfig(config);
		pool.setDataSource(new DriverManagerDataSource("jdbc:h2:mem:pool", "sa", ""));

		Connection closed = pool.getConnection();
		closed.close();
		pool.freeConnection(closed);
		Connection fresh = pool.getConnection();
		assertFalse(fresh.isClosed());
		// The count stays 1 because the replacement takes the closed connection's place rather
		// than adding to it.
		assertEquals(1, pool.getCurConns());
		assertNotNull(pool.getConnection());
	}
}
