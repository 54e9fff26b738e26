/*
 * Stand-in for the JDBC-ODBC bridge that Java 8 dropped (and that needs Windows ODBC). It accepts
 * only the Access URLs DBAccess opens, jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=<path>,
 * and hands the file to UCanAccess (jdbc:ucanaccess://<path>).
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {

	private static final String PREFIX = "jdbc:odbc:";

	private static final String DBQ = "DBQ=";

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String path = url.substring(url.indexOf(DBQ) + DBQ.length());
		int end = path.indexOf(';');
		return DriverManager.getConnection("jdbc:ucanaccess://" + (end == -1 ? path : path.substring(0, end)),
				info == null ? new Properties() : info);
	}

	public boolean acceptsURL(String url) {
		// Unlike the real bridge, which takes any jdbc:odbc: URL, this also requires DBQ=.
		return url != null && url.startsWith(PREFIX) && url.contains(DBQ);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
