/*
 * Opens one JDBC-ODBC connection to an Access .mdb file when constructed and runs queries over it.
 * Each row comes back as a map from lower-cased column name to the column's string value after
 * DealString.toString. All query methods share that single connection, and close() releases it.
 */
package com.pritator.framework.basic.dao.odbc;

import com.pritator.framework.basic.springpool.DealString;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * access数据库操作类
 * 
 */
public class DBAccess {
	private static final Logger logger = Logger.getLogger(DBAccess.class);
	private Connection conn;
	private String accessdriver = "sun.jdbc.odbc.JdbcOdbcDriver";
	private String accessURL;

	public DBAccess(String dbpath) throws SQLException {
		this.accessURL = "jdbc:odbc:Driver={Microsoft Access Driver (*.mdb)};DBQ=" + dbpath;
		this.conn = null;
		try {
			// If the driver class is missing the error is only logged, and the getConnection call
			// below then throws its SQLException to the caller.
			Class.forName(accessdriver);
		} catch (ClassNotFoundException e) {
			logger.error(e);
		}
		conn = DriverManager.getConnection(accessURL);
	}

	public Connection getConnToAccess(String dbpath) {
		return conn;
	}

	public List<Map<String, Object>> getRecords(String sql, List<Object> parameters, int pageNum, int recordsPerPage)
			throws SQLException {
		// The whole SQL text is lower-cased before it is prepared, including any quoted literals.
		sql = sql.toLowerCase();
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		boolean needCount = (recordsPerPage > 0);
		ResultSet rs = null;
		int rows = 0;
		int cpIndex = 1;
		// A scroll-insensitive cursor is needed because the paging step below jumps with
		// absolute().
		PreparedStatement preparedstatement = conn.prepareStatement(sql,
				java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
		try {
			int conditionLength = parameters == null ? 0 : parameters.size();
			for (int i = 0; i < conditionLength; i++) {
				preparedstatement.setObject(i + 1, parameters.get(i));
			}
			rs = preparedstatement.executeQuery();
			ResultSetMetaData rsmd = rs.getMetaData();
			int cols = rsmd.getColumnCount();
			cpIndex = pageNum;
			// Paging places the cursor just before the page's first row: pageNum 3 with 10 per
			// page gives rows 20, then absolute(21) and previous(), so the first next() lands on
			// row 21. A recordsPerPage of 0 or less skips paging and returns every row.
			if (needCount) {
				rows = (cpIndex - 1) * recordsPerPage;
				rs.absolute(rows + 1);
				rs.previous();
			}
			int index = 0;
			// Keys are lower-cased column names, so two columns whose names differ only in case
			// overwrite each other in the map.
			while (rs.next() && (!needCount || index != recordsPerPage)) {
				index++;
				Map<String, Object> hash = new HashMap<String, Object>();
				for (int i = 1; i <= cols; i++) {
					String field = rsmd.getColumnName(i);
					String value = DealString.toString(rs.getString(i));
					hash.put(field.toLowerCase(), value);
				}
				result.add(hash);
			}
		} finally {
			if (rs != null) {
				rs.close();
			}
			preparedstatement.close();
		}
		return result;
	}

	/**
	 * Reads column 1 of the first row as an int, so sql should return a single value such as a
	 * COUNT; it takes no bind parameters.
	 */
	public int getRecordsRows(String sql) throws SQLException {
		ResultSet rs = null;
		PreparedStatement pstm = null;
		pstm = conn.prepareStatement(sql);
		rs = pstm.executeQuery();
		int row = 0;
		rs.next();
		row = rs.getInt(1);
		rs.close();
		pstm.close();
		return row;
	}

	/**
	 * Runs select * on the given table name only to read column names from the metadata; no rows
	 * are read.
	 */
	public String[] getHeader(String table) throws SQLException {
		ResultSet rs = null;
		PreparedStatement preparedstatement = conn.prepareStatement("select * from " + table,
				java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE, java.sql.ResultSet.CONCUR_READ_ONLY);
		rs = preparedstatement.executeQuery();
		ResultSetMetaData rsmd = rs.getMetaData();
		int cols = rsmd.getColumnCount();
		String[] heads = new String[cols];
		for (int i = 1; i <= cols; i++) {
			heads[i - 1] = rsmd.getColumnName(i).toLowerCase();
		}
		rs.close();
		preparedstatement.close();
		return heads;
	}

	/**
	 * Unpaged, parameterless form of getRecords; unlike the paged form it leaves the SQL case
	 * unchanged.
	 */
	public List<Map<String, Object>> getRecords(String sql) throws SQLException {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		ResultSet rs = null;
		PreparedStatement pstm = null;
		pstm = conn.prepareStatement(sql);
		rs = pstm.executeQuery();
		ResultSetMetaData rsmd = rs.getMetaData();
		int cols = rsmd.getColumnCount();
		while (rs.next()) {
			Map<String, Object> hash = new HashMap<String, Object>();
			for (int i = 1; i <= cols; i++) {
				String field = DealString.toString(rsmd.getColumnName(i));
				String value = DealString.toString(rs.getString(i));
				hash.put(field.toLowerCase(), value);
			}
			result.add(hash);
		}
		rs.close();
		pstm.close();
		return result;
	}

	public void close() {
		try {
			if (conn != null) {
				conn.close();
			}
		} catch (SQLException e) {
			logger.error(e);
		}
	}

	public static void main(String args[]) {
		try {
			DBAccess access = new DBAccess("C:\\test.mdb");
			List<Map<String, Object>> data = access.getRecords("select * from user", null, 1, 1);
			access.close();
			for (int i = 0; i < data.size(); i++) {
				System.out.println(data.get(i));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
