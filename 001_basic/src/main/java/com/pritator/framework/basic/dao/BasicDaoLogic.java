/*
 * Declares the contract that database drivers implement: taking and returning a pooled connection,
 * transaction control, table and view metadata returned as maps of Table, parameterised queries
 * with optional paging, updates, stored procedures and Oracle large-object reads and writes.
 * Parameters travel as positional lists, and the insert and update forms take a list of such
 * lists. Every data method reports failure as DaoException, which extends Throwable, so callers
 * must catch or declare it by that type.
 */
package com.pritator.framework.basic.dao;

import java.io.BufferedInputStream;
import java.util.List;
import java.util.Map;

/**
 * 虚基类数据库底层驱动接口
 * 
 */
public interface BasicDaoLogic {

	public void setAutoCommit();

	public boolean isConnection();

	/**
	 * 开始事务
	 * 
	 * @throws DaoException
	 */
	public void beginTransation() throws DaoException;

	/**
	 * 提交当前事务
	 * 
	 * @throws DaoException
	 */
	public void commitTransation() throws DaoException;

	/**
	 * 回滚事务
	 * 
	 * @throws DaoException
	 */
	public void rollback() throws DaoException;

	/**
	 * 获取数据库连接
	 * 
	 * @throws DaoException
	 */
	public boolean getConnFromPool() throws DaoException;

	/**
	 * 释放数据库连接
	 * 
	 * @return
	 */
	public boolean releaseConnToPool();

	/**
	 * 获取数据库表
	 * 
	 * @return
	 * @throws DaoException
	 */
	public Map<String, Table> getTable(String tableName) throws DaoException;

	/**
	 * 获取数据库视图
	 * 
	 * @return
	 * @throws DaoException
	 */
	public Map<String, Table> getView(String viewName) throws DaoException;

	/**
	 * Takes parameters as a list of positional lists, unlike getRecords, which takes one flat
	 * list.
	 */
	public boolean insertRecord(String sql, List<List<Object>> conditions)
			throws DaoException;

	public List<Map<String, Object>> getRecords(String sql,
			List<Object> conditions) throws DaoException;

	/**
	 * @desc 查询数据库表根据分页查询数据。
	 * @param sql
	 *            查询的sql
	 * @param params
	 *            数据参数
	 * @param pageNum
	 *            页码
	 * @param pageSize
	 *            每页的大小
	 * @return 操作的记录
	 */
	public List<Map<String, Object>> getRecords(String sql,
			List<Object> params, int pageNum, int pageSize) throws DaoException;

	public int getRecordsRows(String sql, List<Object> conditions)
			throws DaoException;

	/**
	 * This overload takes only a list of SQL strings, with no bind parameters.
	 */
	public boolean executeUpdate(List<String> sqls) throws DaoException;

	public boolean executeUpdate(String sql, List<List<Object>> conditions)
			throws DaoException;

	public void executeProcedure(String procedure, List<Object> conditions)
			throws DaoException;

	/**
	 * @desc 执存储过程的操作
	 * @param procedure
	 * @param conditions
	 * @throws DaoException
	 */
	public void executeResultProcedure(String procedure,
			List<Object> conditions) throws DaoException;

	public boolean insertOracleBlob(String table, String pkFieldName,
			Object pkValue, List<String> fields, List<BufferedInputStream> blobs)
			throws DaoException;

	public Map<String, byte[]> getOracleBlob(String table, String pkFieldName,
			Object pkValue, List<String> fields) throws DaoException;

	/**
	 * types picks BLOB or CLOB through DBOBeanTypes.ORACLE_BYTE, whose string form is the matching
	 * empty_blob() or empty_clob() SQL call.
	 */
	public boolean insertOracleByte(String table, String pkFieldName,
			Object pkValue, List<String> fields,
			List<BufferedInputStream> bytes, DBOBeanTypes.ORACLE_BYTE types)
			throws DaoException;

	public Map<String, byte[]> getOracleByte(String table, String pkFieldName,
			Object pkValue, List<String> fields, DBOBeanTypes.ORACLE_BYTE types)
			throws DaoException;

	/**
	 * Takes raw SQL with no parameter list and returns nothing, so no result is visible through
	 * this method.
	 */
	public void execute(String sql) throws DaoException;

}
