/*
 * Checks three framework classes through their public calls only: the static, name-keyed
 * ServiceCache, the session-held progress bar of ProcessBarAjax, and LinkWay's dollar-separated
 * contact string. Each test asserts only the visible results of those calls.
 */
package com.pritator.framework.basic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pritator.framework.basic.action.ProcessBarAjax;
import com.pritator.framework.basic.bean.BarBean;
import com.pritator.framework.basic.bean.LinkWay;
import com.pritator.framework.basic.service.cache.ServiceCache;

import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * Framework calls the web application does not make: ServiceCache, ProcessBarAjax with BarBean,
 * LinkWay.
 */
public class FrameworkCallsTest {

	@Test
	public void serviceCacheKeepsBeansByIdAndQueries() {
		assertFalse(ServiceCache.isCache("people"));
		ServiceCache.createCache("people");
		ServiceCache.modifyCacheByID("people", 1, "ann");
		ServiceCache.modifyCacheByID("people", 2, "bob");
		// The stored query holds ids 1, 2 and 3, but only 1 and 2 have beans. The test expects the
		// query to return just those two beans, leaving out ids with nothing cached.
		ServiceCache.modifyCacheByQuery("people", "all", new ArrayList<Object>(Arrays.asList(1, 2, 3)));
		assertEquals("ann", ServiceCache.getCacheByID("people", 1));
		assertEquals(Arrays.asList("ann", "bob"), ServiceCache.getCacheByQuery("people", "all"));
		assertNull(ServiceCache.getCacheByQuery("people", "none"));

		// After id 1 is replaced and id 2 is deleted, the stored query reflects both changes
		// without being stored again.
		ServiceCache.modifyCacheByID("people", 1, "anna");
		ServiceCache.deleteCacheByID("people", 2);
		assertEquals(Arrays.asList("anna"), ServiceCache.getCacheByQuery("people", "all"));
		// removeCache makes isCache report false again for the same name.
		ServiceCache.removeCache("people");
		assertFalse(ServiceCache.isCache("people"));
	}

	@Test
	public void aProgressBarLastsUntilItCompletesOrFails() {
		HttpSession session = Stub.session();
		HttpServletRequest request = Stub.of(HttpServletRequest.class, "getSession", session);
		ProcessBarAjax ajax = new ProcessBarAjax();
		// Before any bar is begun, getBarBean answers with a bean whose error message says that
		// progress has not started.
		assertEquals("处理进度未开始", ajax.getBarBean(request).getErrorMsg());

		ajax.beginBarBean(request, "import");
		// The static lookup is given a name other than the one begun and still returns the import
		// bar, so the test expects the lookup not to depend on that name.
		BarBean bar = ProcessBarAjax.getBarBean(session, "other");
		assertEquals("import", bar.getProcessName());
		// For arguments 40 and 60 the test expects getPercent to report 40, and later requests to
		// return this same instance.
		bar.setBarPercent(40, 60, "reading");
		assertSame(bar, ajax.getBarBean(request));
		assertEquals(40, ajax.getBarBean(request).getPercent());
		bar.setBarPercent(100, 100, "done");
		// At 100 of 100 the bar is asserted to be both complete and in error.
		assertTrue(ajax.getBarBean(request).isComplete());
		assertTrue(ajax.getBarBean(request).isError());

		ajax.beginBarBean(request, "export");
		ProcessBarAjax.getBarBean(session, "export").setErrorPercent("disk full");
		assertEquals("disk full", ajax.getBarBean(request).getErrorMsg());
		// The error message is returned once. The next lookup answers as if no bar had been begun,
		// so a failed bar is cleared once it has been read.
		assertEquals("处理进度未开始", ajax.getBarBean(request).getErrorMsg());
	}

	@Test
	public void linkWayParsesAndFormatsItsString() {
		// The string is a list of $name=value fields with multiple values split by ^. The unknown
		// bogus field is expected to be ignored, and an empty msn value gives an array holding one
		// null.
		LinkWay link = new LinkWay("$mobile=138^139$qq=100$msn=$bogus=1");
		assertArrayEquals(new String[] {"138", "139"}, link.getMobile());
		assertArrayEquals(new String[] {"100"}, link.getQq());
		assertArrayEquals(new String[1], link.getMsn());
		link.setEmail(new String[] {"a@b^c"});
		// The ^ inside a@b^c is not kept. toString writes all eight fields in a fixed order, with
		// each value followed by ^ and an empty field as name= alone, and parsing that output
		// gives the same email back.
		assertEquals("$mobile=138^139^$phone=$email=a@bc^$qq=100^$msn=$address=$zipcode=$website=", link.toString());
		assertArrayEquals(new String[] {"a@bc"}, new LinkWay(link.toString()).getEmail());
	}
}
