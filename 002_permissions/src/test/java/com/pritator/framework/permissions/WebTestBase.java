package com.pritator.framework.permissions;

import java.net.InetSocketAddress;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

/**
 * Boots the real webapp (src/main/webapp, H2 in memory) on a free port of 127.0.0.1, once for all
 * web tests of the run.
 */
public abstract class WebTestBase {

	protected static String base;
	private static Server server;

	@BeforeClass
	public static synchronized void startWebapp() throws Exception {
		if (server != null) {
			return;
		}
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/security");
		webapp.setParentLoaderPriority(true);
		webapp.setThrowUnavailableOnStartupException(true);
		jetty.setHandler(webapp);
		jetty.start();
		server = jetty;
		base = "http://127.0.0.1:" + jetty.getURI().getPort() + "/security";
	}
}
