package com.pritator.framework.permissions;

import com.pritator.framework.unitl.MD5;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.BeforeClass;

/**
 * Boots the real webapp (src/main/webapp, H2 in memory) on a free port of 127.0.0.1, once for all
 * web tests of the run, and talks to it over HTTP as a browser does.
 */
public abstract class WebTestBase {

	/**
	 * The one code the servlet stores and login sends.
	 */
	protected static final String VERIFY_CODE = "t3st";

	protected static String base;
	private static Server server;
	private static WebAppContext webapp;

	/** Test-only: puts a known verify code in the session, as the image servlet does with a random one. */
	public static class KnownVerifyCodeServlet extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) {
			// getSession() creates the session when there is none, so the browser receives its
			// JSESSIONID here.
			request.getSession().setAttribute("session_verify_code", VERIFY_CODE);
		}
	}

	@BeforeClass
	public static synchronized void startWebapp() throws Exception {
		if (server != null) {
			return;
		}
		// Port 0 lets the OS choose a free port; the real one is read back below.
		Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
		webapp = new WebAppContext("src/main/webapp", "/security");
		// Parent-first loading shares test-classpath classes with the webapp. That is why SysParam
		// read in a test sees the webapp's cache, and why TestTask loads by name.
		webapp.setParentLoaderPriority(true);
		// A startup failure throws here instead of leaving an unavailable context.
		webapp.setThrowUnavailableOnStartupException(true);
		webapp.addServlet(new ServletHolder(new KnownVerifyCodeServlet()), "/test/verifycode");
		jetty.setHandler(webapp);
		jetty.start();
		server = jetty;
		base = "http://127.0.0.1:" + jetty.getURI().getPort() + "/security";
	}

	/** Ends a browser's session as the container does when it times out. */
	protected static void endSession(Browser browser) {
		// The cookie value may carry a suffix after a dot; the session is looked up by the part
		// before it.
		webapp.getSessionHandler().getSession(browser.sessionId.replaceAll("\\..*", "")).invalidate();
	}

	/** The form token a page carries (getRandomToken). */
	protected static String token(String page) {
		// The greedy .* picks the last req_token on the page. With none, the whole page comes back
		// unchanged, never null.
		return page.replaceAll("(?s).*name=\"req_token\" value=\"([0-9a-f]+)\".*", "$1");
	}

	/** The first key of a list page's rows. */
	protected static String firstPk(String list) {
		// With no row, the whole page comes back unchanged.
		return list.replaceAll("(?s).*name=\"af.pks\" value=\"(\\d+)\".*", "$1");
	}

	/** A value of a DWR reply's bean, e.g. dwrValue(reply, "user_id"). */
	protected static String dwrValue(String reply, String property) {
		// Matches both 'user_id':1 and s0['user_id']=1. The value stops at , ; " or }, and the
		// result is null when the property is absent.
		Matcher m = Pattern.compile("'?" + property + "'?\\]?[:=]\"?([^,;\"}]*)").matcher(reply);
		return m.find() ? m.group(1) : null;
	}

	/**
	 * Static, so role names run role1, role2 and on across all tests in the JVM.
	 */
	private static int operators;

	/**
	 * An operator made as a person does through the pages: admin creates a role holding the given
	 * resources and a user with that role, then activates the user. Returns the user's id.
	 */
	protected static Integer createOperator(Browser admin, String loginName, int... resources) throws Exception {
		StringBuilder ids = new StringBuilder();
		for (int id : resources) {
			// Resources 1 and 10 give "number:1,number:10".
			ids.append(ids.length() > 0 ? "," : "").append("number:").append(id);
		}
		String role = admin.dwr("SysRoleInfoAjax", "addOrUpdateRole",
				"Object_Object:{role_name:string:role" + ++operators + "}", "Array:[" + ids + "]");
		// The password equals the login name, so tests log in with (name, name).
		String user = admin.dwr("SysUserInfoAjax", "addOrUpdateUser", "Object_Object:{login_name:string:" + loginName
				+ ",password:string:" + loginName + ",name:string:" + loginName + ",parent_id:number:1,max_child:number:5}",
				"Array:[number:" + dwrValue(role, "role_id") + "]");
		String userId = dwrValue(user, "user_id");
		// Activated here because new users start at status 2 and cannot log in.
		admin.get("/permissions/user/doActivationUser.do", "af.actionid", "103", "af.pks", userId);
		return Integer.valueOf(userId);
	}

	/** An interface stand-in: each named method answers with its value; the rest answer null. */
	@SuppressWarnings("unchecked")
	protected static <T> T stub(Class<T> type, Object... answers) {
		java.util.Map<String, Object> byName = new java.util.HashMap<String, Object>();
		for (int i = 0; i + 1 < answers.length; i += 2) {
			byName.put((String) answers[i], answers[i + 1]);
		}
		return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				(proxy, method, args) -> byName.get(method.getName()));
	}

	protected static String md5(String text) throws Exception {
		return new MD5().parse(text);
	}

	/** One browser: its own session cookie. */
	protected static class Browser {
		/**
		 * These fields describe the last response only.
		 */
		String sessionId;
		byte[] body;
		int status;
		String contentType;
		String location;

		String get(String path, String... params) throws IOException {
			return send("GET", path, null, params);
		}

		String post(String path, String... params) throws IOException {
			return send("POST", path, null, params);
		}

		String send(String method, String path, String accept, String... params) throws IOException {
			StringBuilder query = new StringBuilder();
			for (int i = 0; i + 1 < params.length; i += 2) {
				query.append(query.length() > 0 ? "&" : "").append(URLEncoder.encode(params[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(params[i + 1], "UTF-8"));
			}
			boolean get = "GET".equals(method);
			// GET sends the parameters in the URL; POST sends them in the body.
			HttpURLConnection conn = (HttpURLConnection) new URL(base + path + (get && query.length() > 0 ? "?" + query : ""))
					.openConnection();
			conn.setRequestMethod(method);
			// Redirects are not followed, so location keeps the target.
			conn.setInstanceFollowRedirects(false);
			if (sessionId != null) {
				conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
			}
			if (accept != null) {
				conn.setRequestProperty("Accept", accept);
			}
			if (!get) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(query.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			status = conn.getResponseCode();
			this.contentType = conn.getContentType();
			location = conn.getHeaderField("Location");
			String cookie = conn.getHeaderField("Set-Cookie");
			// Only a cookie that begins with JSESSIONID replaces the session id.
			if (cookie != null && cookie.startsWith("JSESSIONID=")) {
				sessionId = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
			}
			// Bodies of 4xx/5xx replies come from the error stream, which may be null.
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			this.body = body.toByteArray();
			return new String(this.body, StandardCharsets.UTF_8);
		}

		/** Logs in through the login form, with a known verify code. */
		String login(String loginName, String password) throws Exception {
			get("/test/verifycode");
			// Sends MD5(MD5(password) + verify code): the stored hash salted with the code put in
			// the session just above.
			return post("/permissions/user/doLogin.do", "af.login_name", loginName, "af.verify_code", VERIFY_CODE,
					"af.password", md5(md5(password) + VERIFY_CODE));
		}

		/** Calls a DWR method as engine.js does; params are DWR-encoded, e.g. "number:1", "string:a". */
		String dwr(String script, String method, String... params) throws IOException {
			return dwrBatch(script + "." + method, dwrCall(0, script, method, params));
		}

		/** One call of a batch, numbered from 0. */
		static String dwrCall(int index, String script, String method, String... params) {
			// dwrCall(0, "A", "m", "number:1") gives lines c0-scriptName=A, c0-methodName=m,
			// c0-id=0 and c0-param0=number:1.
			String c = "c" + index + "-";
			StringBuilder call = new StringBuilder(c + "scriptName=").append(script).append("\n" + c + "methodName=")
					.append(method).append("\n" + c + "id=" + index + "\n");
			for (int i = 0; i < params.length; i++) {
				call.append(c + "param").append(i).append('=').append(params[i]).append('\n');
			}
			return call.toString();
		}

		/** Sends calls made by dwrCall in one request, as engine.js batches them. */
		String dwrBatch(String name, String... calls) throws IOException {
			// httpSessionId repeats the cookie, and is empty before any session exists.
			StringBuilder body = new StringBuilder("callCount=" + calls.length + "\npage=/security/\nhttpSessionId=")
					.append(sessionId == null ? "" : sessionId).append("\nscriptSessionId=test\n");
			for (String call : calls) {
				body.append(call);
			}
			body.append("batchId=0\n");
			HttpURLConnection conn = (HttpURLConnection) new URL(base + "/dwr/call/plaincall/" + name + ".dwr")
					.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain");
			if (sessionId != null) {
				conn.setRequestProperty("Cookie", "JSESSIONID=" + sessionId);
			}
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			status = conn.getResponseCode();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					reply.write(buffer, 0, n);
				}
			}
			Matcher escaped = Pattern.compile("\\\\u([0-9A-Fa-f]{4})").matcher(new String(reply.toByteArray(), StandardCharsets.UTF_8));
			StringBuffer text = new StringBuffer();
			while (escaped.find()) {
				escaped.appendReplacement(text, String.valueOf((char) Integer.parseInt(escaped.group(1), 16)));
			}
			return escaped.appendTail(text).toString();
		}
	}
}
