/*
 * Runs BasicService against an in-memory H2 database in Oracle mode, reached through a
 * ConnectionManager pool registered once per class under a fixed name. Each test recreates the
 * demo table and its sequence and wires a fresh service with its own SuperService, BasicDao and
 * DemoSqlHelper. The tests check sequence-keyed inserts, lookups, partial updates, paged queries,
 * deletes, transactions shared through ServiceInterceptor, and conditions built from prefixed form
 * fields. Several finish by asserting that no pooled connection is still in use.
 */
package com.pritator.framework.basic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pritator.framework.basic.bean.LoginBean;
import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.bean.Special;
import com.pritator.framework.basic.bean.special.bean.Between;
import com.pritator.framework.basic.bean.special.bean.In;
import com.pritator.framework.basic.bean.special.bean.Like;
import com.pritator.framework.basic.dao.BasicDao;
import com.pritator.framework.basic.spring.ServiceInterceptor;
import com.pritator.framework.basic.springpool.Config;
import com.pritator.framework.basic.springpool.ConnectionManager;
import com.pritator.framework.basic.springpool.ConnectionPool;
import com.pritator.framework.unitl.PublicMethod;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.aop.support.NameMatchMethodPointcutAdvisor;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * BasicService over SuperService, BasicDao and a ConnectionManager pool on H2 in Oracle mode.
 */
public class BasicServiceTest {

	/**
	 * Every DAO here names this pool, and the name must match the Config registered in createPool.
	 */
	private static final String POOL = "demo_pool";
	/**
	 * Shared by the pool and by the direct connections that reset the schema.
	 */
	private static DriverManagerDataSource dataSource;
	private BasicService<DemoVO> service;

	/** A query form with prefixed fields, as an action form posts them. */
	public static class DemoQuery {
		/**
		 * The prefix before $ names the kind of condition: the last test pairs lk with a substring
		 * match, in with a comma list, bt with a from,to range and ob with ordering.
		 */
		private String lk$name;
		private String in$id;
		private String bt$created;
		private String ob$id;

		public String getLk$name() {
			return lk$name;
		}

		public void setLk$name(String lk$name) {
			this.lk$name = lk$name;
		}

		public String getIn$id() {
			return in$id;
		}

		public void setIn$id(String in$id) {
			this.in$id = in$id;
		}

		public String getBt$created() {
			return bt$created;
		}

		public void setBt$created(String bt$created) {
			this.bt$created = bt$created;
		}

		public String getOb$id() {
			return ob$id;
		}

		public void setOb$id(String ob$id) {
			this.ob$id = ob$id;
		}
	}

	@BeforeClass
	public static void createPool() {
		// DB_CLOSE_DELAY=-1 keeps the named in-memory database alive after each connection closes.
		// MODE=Oracle accepts the NUMBER, VARCHAR2 and sequence syntax used below.
		dataSource = new DriverManagerDataSource("jdbc:h2:mem:basic;MODE=Oracle;DB_CLOSE_DELAY=-1", "sa", "");
		Config config = new Config();
		config.setPoolName(POOL);
		ConnectionPool pool = new ConnectionPool();
		pool.setConfig(config);
		pool.setDataSource(dataSource);
		// The DAOs below use other ConnectionManager instances yet reach this pool by name, and
		// getCurConns is called statically.
		new ConnectionManager().setPoolList(Arrays.asList(pool));
	}

	@Before
	public void createTable() throws Throwable {
		try (Connection conn = dataSource.getConnection()) {
			// Dropping and recreating both the table and the sequence makes keys start again at 1
			// in each test.
			conn.createStatement().execute("DROP TABLE IF EXISTS demo");
			conn.createStatement().execute("DROP SEQUENCE IF EXISTS seq_demo");
			conn.createStatement().execute("CREATE TABLE demo(id NUMBER(10) PRIMARY KEY, name VARCHAR2(50), created DATE)");
			conn.createStatement().execute("CREATE SEQUENCE seq_demo");
		}
		service = wire(new BasicService<DemoVO>());
	}

	/** Wires a service as the Spring configuration does: its own SuperService, DAO and helper. */
	private static <S extends BasicService<DemoVO>> S wire(S service) throws ServiceException {
		BasicDao dao = new BasicDao();
		dao.setConnManager(new ConnectionManager());
		dao.setPoolName(POOL);
		// Each service gets its own SuperService and DAO, and shares only the named pool.
		service.setSuperService(new SuperService<DemoVO>());
		service.setBasicDao(dao);
		service.setVoSqlHelper(new DemoSqlHelper());
		return service;
	}

	private static DemoVO named(String name) {
		DemoVO vo = new DemoVO();
		vo.setName(name);
		return vo;
	}

	private static OtherParam otherParam() {
		// An empty anonymous LoginBean subclass is enough to build the OtherParam.
		return OtherParam.getInstance(new LoginBean() {
		});
	}

	private DemoVO insert(String name, String created) throws ServiceException {
		DemoVO vo = new DemoVO();
		vo.setName(name);
		// Dates are given as yyyy-MM-dd and parsed with that pattern rather than with DATE_FORMAT.
		vo.setCreated(PublicMethod.stringToDate(created, "yyyy-MM-dd"));
		// insert is expected to fill the VO's id from seq_demo, so the returned vo carries its
		// key.
		service.insert(vo, otherParam());
		return vo;
	}

	private List<String> names(PageBean<DemoVO> page) {
		List<String> names = new ArrayList<String>();
		for (DemoVO vo : page.getData()) {
			names.add(vo.getName());
		}
		return names;
	}

	@Test
	public void insertTakesTheSequenceKeyAndFindByPkReadsTheRow() throws Throwable {
		insert("first", "2026-01-01");
		DemoVO vo = insert("second", "2026-02-01");
		// The sequence starts at 1 after createTable, so the second insert gets key 2.
		assertEquals(Integer.valueOf(2), vo.getId());

		DemoVO key = new DemoVO();
		key.setId(2);
		// Only the id is set on the key VO, and findByPk reads in the rest of the row.
		DemoVO found = service.findByPk(key, otherParam());
		assertEquals("second", found.getName());
		assertEquals("2026-02-01", PublicMethod.formatDateStr(found.getCreated(), "yyyy-MM-dd"));
	}

	@Test
	public void updateByPkChangesOnlyTheGivenProperties() throws Throwable {
		DemoVO vo = insert("old", "2026-01-01");
		DemoVO update = new DemoVO();
		update.setId(vo.getId());
		update.setName("new");
		// name is the only property set besides the key, and created is still non-null afterwards,
		// so null properties are not written.
		service.updateByPk(update, otherParam());

		DemoVO found = service.findByPk(update, otherParam());
		assertEquals("new", found.getName());
		assertNotNull(found.getCreated());
	}

	@Test
	public void pagedQueryCountsPagesAndReturnsOnePage() throws Throwable {
		for (int i = 1; i <= 5; i++) {
			insert("row" + i, "2026-01-0" + i);
		}
		OtherParam otherParam = otherParam();
		// An empty value under id in the order-by map sorts by id, ascending as the expected row3
		// and row4 show.
		otherParam.getSpecialField().getOrderBySpecial().put("id", "");
		// Page 2 of size 2 over five rows covers rows 3 and 4. Five rows in pages of 2 give 3
		// pages, rounding up.
		PageBean<DemoVO> page = service.queryForPageByVo(new DemoVO(), otherParam, 2, 2);
		assertEquals(5, page.getRecordsRows());
		assertEquals(3, page.getPageNum());
		assertEquals(Arrays.asList("row3", "row4"), names(page));
	}

	@Test
	public void deleteByPkAndDeleteByVo() throws Throwable {
		DemoVO a = insert("a", "2026-01-01");
		insert("b", "2026-01-02");
		insert("c", "2026-01-03");
		service.deleteByPk(a, otherParam());
		DemoVO byName = new DemoVO();
		byName.setName("b");
		// Only name is set, so the delete matches the row named b.
		service.deleteByVo(byName, otherParam());
		assertEquals(Arrays.asList("c"), names(service.queryForPageByVo(new DemoVO(), otherParam())));
	}

	@Test
	public void serviceInterceptorSharesOneTransactionWithTheServicesItHandsOn() throws Throwable {
		ServiceInterceptor interceptor = new ServiceInterceptor();
		interceptor.setUsedService(Arrays.<BasicServiceLogic<?>>asList(wire(new BasicService<DemoVO>())));
		// The interceptor is given a second wired service and the property name otherService. The
		// test expects both inserts of insertBoth to commit or roll back together.
		interceptor.setPropertys(Arrays.asList("otherService"));
		ProxyFactory factory = new ProxyFactory(wire(new DemoService()));
		// Proxying the target class lets the proxy be cast to DemoService itself rather than only
		// to an interface.
		factory.setProxyTargetClass(true);
		factory.addAdvice(interceptor);
		DemoService demo = (DemoService) factory.getProxy();

		assertTrue(demo.insertBoth(named("a"), named("b"), otherParam(), false));
		try {
			// With true, insertBoth is expected to throw ServiceException after its inserts. The
			// rollback leaves only a and b from the first call.
			demo.insertBoth(named("c"), named("d"), otherParam(), true);
			fail();
		} catch (ServiceException expected) {
			assertEquals(Arrays.asList("a", "b"), names(service.queryForPageByVo(new DemoVO(), otherParam())));
		}
		// No pooled connection may remain in use after either call.
		assertEquals(0, ConnectionManager.getCurConns(POOL));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aNestedInterceptedCallJoinsTheOuterTransaction() throws Throwable {
		// The inner service's insert is intercepted as well. The empty table after the failure
		// shows that this nested insert joined the outer transaction and was rolled back with it.
		NameMatchMethodPointcutAdvisor insert = new NameMatchMethodPointcutAdvisor(new ServiceInterceptor());
		insert.setMappedName("insert");
		ProxyFactory otherFactory = new ProxyFactory(wire(new BasicService<DemoVO>()));
		otherFactory.setProxyTargetClass(true);
		otherFactory.addAdvisor(insert);
		ServiceInterceptor interceptor = new ServiceInterceptor();
		interceptor.setUsedService(Arrays.<BasicServiceLogic<?>>asList((BasicServiceLogic<DemoVO>) otherFactory.getProxy()));
		interceptor.setPropertys(Arrays.asList("otherService"));
		ProxyFactory factory = new ProxyFactory(wire(new DemoService()));
		factory.setProxyTargetClass(true);
		factory.addAdvice(interceptor);

		try {
			((DemoService) factory.getProxy()).insertBoth(named("e"), named("f"), otherParam(), true);
			fail();
		} catch (ServiceException expected) {
			assertTrue(service.queryForPageByVo(new DemoVO(), otherParam()).getData().isEmpty());
		}
		assertEquals(0, ConnectionManager.getCurConns(POOL));
	}

	@Test
	public void aFailedInsertKeepsItsMessageAndCauseAndReleasesTheConnection() throws Throwable {
		try (Connection conn = dataSource.getConnection()) {
			// Dropping the sequence makes key generation fail inside insert.
			conn.createStatement().execute("DROP SEQUENCE seq_demo");
		}
		try {
			insert("lost", "2026-01-01");
			fail();
		} catch (ServiceException expected) {
			// The message is expected to start with the sequence-failure text and to keep the
			// underlying SQL error as its cause.
			assertTrue(expected.getMessage().startsWith("获取Sequences失败!"));
			assertNotNull(expected.getCause());
		}
		assertEquals(0, ConnectionManager.getCurConns(POOL));
	}

	@Test
	public void statementsWithoutParametersAndCountsOfNamesHoldingKeywords() throws Throwable {
		insert("a", "2026-01-01");
		insert("b", "2026-01-02");
		// A DAO used directly must take a connection from the pool first and give it back in
		// finally.
		BasicDao dao = new BasicDao();
		dao.setConnManager(new ConnectionManager());
		dao.setPoolName(POOL);
		dao.getConnFromPool();
		try {
			// A null parameter list is accepted for a statement with no placeholders.
			assertTrue(dao.executeUpdate("UPDATE demo SET name = 'c' WHERE name = 'b'", null));
			// The alias from_name and the literal 'reorder' hold the words FROM and ORDER inside
			// other names, and the count is still expected to be 2.
			assertEquals(2, dao.getRecordsRows("SELECT name AS from_name FROM demo WHERE name <> 'reorder' ORDER BY id", new ArrayList<Object>()));
		} finally {
			dao.releaseConnToPool();
		}
	}

	@Test
	public void aConditionWithoutValuesIsLeftOut() throws Throwable {
		insert("apple", "2026-01-01");
		insert("grape", "2026-01-01");
		OtherParam otherParam = otherParam();
		otherParam.getSpecialField().getWhereSpecial().put("name", new Like("name", "pp"));
		// An In whose only value is null is expected to be dropped rather than match nothing. The
		// result therefore follows the Like alone: apple contains pp and grape does not.
		otherParam.getSpecialField().getWhereSpecial().put("id", new In("id", Arrays.asList((String) null)));
		assertEquals(Arrays.asList("apple"), names(service.queryForPageByVo(new DemoVO(), otherParam)));
	}

	@Test
	public void aRangeWithoutValueIsNoConditionAndDecimalsFitPrimitiveProperties() throws Throwable {
		// A Between with no value is expected to give no field, so it adds no condition.
		assertNull(new Between("created", (String) null, Date.class).getField());
		// convertType is expected to fit BigDecimal column values to primitive property types,
		// returning the wrapper values Integer 3 and Double 2.5.
		assertEquals(Integer.valueOf(3), service.getVoSqlHelper().convertType(new BigDecimal("3"), int.class));
		assertEquals(Double.valueOf(2.5), service.getVoSqlHelper().convertType(new BigDecimal("2.5"), double.class));
	}

	@Test
	public void prefixedFormFieldsBecomeConditions() throws Throwable {
		insert("apple", "2026-01-01");
		insert("pineapple", "2026-01-10");
		insert("grape", "2026-01-10");
		insert("apricot", "2026-01-20");

		DemoQuery query = new DemoQuery();
		query.setLk$name("app");
		query.setIn$id("1,2,4");
		query.setBt$created("2026-01-02_00:00:00,2026-01-31_00:00:00");
		query.setOb$id("2");
		OtherParam otherParam = otherParam();
		// Special builds the conditions from the prefixed properties of the query form, which the
		// queries below then apply to DemoVO.
		otherParam.setSpecialField(new Special<DemoQuery, DemoVO>(DemoQuery.class, DemoVO.class).getSpecialField(query));
		// Like app keeps apple and pineapple, and in 1,2,4 keeps apple, pineapple and apricot. The
		// range from 2 to 31 January keeps pineapple, grape and apricot, so only pineapple is in
		// all three.
		assertEquals(Arrays.asList("pineapple"), names(service.queryForPageByVo(new DemoVO(), otherParam)));

		// A null form field adds no condition, so only the id list and the date range apply.
		query.setLk$name(null);
		otherParam.setSpecialField(new Special<DemoQuery, DemoVO>(DemoQuery.class, DemoVO.class).getSpecialField(query));
		// apricot (id 4) comes before pineapple (id 2), so ob$id=2 orders the ids descending.
		assertEquals(Arrays.asList("apricot", "pineapple"), names(service.queryForPageByVo(new DemoVO(), otherParam)));
	}
}
