/*
 * Base service that turns VO objects into SQL through a VoSqlHelper and runs that SQL through a
 * BasicDaoLogic, covering insert, update, delete, count, single-row lookup, paged queries,
 * BLOB/CLOB handling and table optimization. Each public method first asks the helper for the SQL
 * and its parameter lists, then hands them to a private runner. When notTransation is true and the
 * DAO reports no open connection, the runner takes a pooled connection itself, starts and commits
 * a transaction for writes, rolls back on DaoException and releases the connection in finally.
 * Otherwise it runs on the caller's connection and does no commit or release. Both setBasicDao and
 * setVoSqlHelper must be called before any operation, since every method dereferences both fields.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.dao.BasicDaoLogic;
import com.pritator.framework.basic.dao.DBOBeanTypes;
import com.pritator.framework.basic.dao.DaoException;
import com.pritator.framework.basic.dao.Table;

import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据DAO层的具体不同又提供了一些高级的方法
 * <p>
 * 该类是所有Service类的基类，采用数据转化对象进行相关的信息转递以及实现数据库字段对应
 * </p>
 * 
 * @param <T>
 *            支持POJO类，该参数也就是VO的类名
 */
/**
 * 本类定义了基础操作需要的超类方法，还有一些VO辅助方法
 * 
 * @param <T>
 */
public class SuperService<T> {
	/**
	 * 基础Dao方法的具体实现类
	 */
	protected BasicDaoLogic	basicDao;
	/**
	 * VO辅助类，用于将VO类和VO的字段依据配置文件的注解，用于将VO类型与SQL类型进行转换以及与页面类型进行转换，还包含了一些SQL语句的辅助方法
	 */
	protected VoSqlHelper<T>	voSqlHelper;
	/**
	 * When true, a method manages its own connection only if basicDao.isConnection() is false.
	 * When false, every method runs on the connection the DAO already holds, and the caller must
	 * open, commit and release it.
	 */
	private boolean	notTransation	= true;	//如果是true，那么表示一次方法就是一次数据库连接，否则改由外部控制

	/**
	 * 该方法用于灌注数据层对象
	 * 
	 * @param basicDao
	 */
	public void setBasicDao(BasicDaoLogic basicDao) {
		this.basicDao = basicDao;
	}

	/**
	 * 该方法用于灌注VO辅助的对象类
	 * 
	 * @param voSqlHelper
	 */
	public void setVoSqlHelper(VoSqlHelper<T> voSqlHelper) {
		this.voSqlHelper = voSqlHelper;
	}

	/**
	 * 获取VOSql辅助类，以便方法扩展
	 * 
	 * @return
	 */
	public VoSqlHelper<T> getVoSqlHelper() {
		return voSqlHelper;
	}
	/**
	 * 设置每一个service方法中是否需要打开连接并且commit
	 * @param notTransation 如果是true，那么表示一次方法就是一次数据库连接，否则改由外部控制,默认是true
	 */
	public void setNotTransation(boolean notTransation) {
		this.notTransation = notTransation;
	}

	/**
	 * 将指定的值设置到VO对象中
	 * @param vo
	 * @param key
	 * @throws ServiceException
	 */
	protected void setVoKey(T vo, Object key) throws ServiceException {
		// With no key property configured, the VO is left untouched, so the sequence step in the
		// insert paths silently does nothing.
		if (voSqlHelper.getKeyProp() == null) {
			return;
		}
		Method setter = voSqlHelper.getKeyProp().getWriteMethod();
		try {
			// The setter is called reflectively, so a key value whose type does not fit the setter
			// parameter fails here and is rethrown as ServiceException.
			setter.invoke(vo, key);
		} catch (Exception e) {
			throw new ServiceException("setVoKey error", e);
		}

	}
	
	/**
	 * 获取VO对象中的主键
	 * @param vo
	 * @return
	 * @throws ServiceException
	 */
	protected Object getVoKey(T vo) throws ServiceException{
		// Returning null here makes the insert paths treat an entity without a key property the
		// same as a VO whose key is unset.
		if (voSqlHelper.getKeyProp() == null) {
			return null;
		}
		Method getter = voSqlHelper.getKeyProp().getReadMethod();
		try {
			return getter.invoke(vo);
		} catch (Exception e) {
			throw new ServiceException("getVoKey error", e);
		}
	}

	/**
	 * 获取Sequences
	 * 
	 * @throws ServiceException
	 * 
	 */
	public Object getSequences() throws ServiceException {
		try {
			String sql = voSqlHelper.createSequencesSql();
			// A null SQL means the helper defines no sequence for this entity, so null is returned
			// and inserts keep whatever key the VO already has.
			if(sql==null) return null;
			List<Map<String, Object>> datas = basicDao.getRecords(sql, null);
			if(datas.get(0)==null) return null;
			// Only the first row is read, from the column named by SEQUENCES_KEY. The raw value is
			// converted to the ID class so setVoKey can pass it straight to the key setter.
			Object seq=datas.get(0).get(VoSqlHelper.SEQUENCES_KEY);
			return voSqlHelper.convertType(seq, voSqlHelper.getIDClass());
		} catch (DaoException e) {
			throw new ServiceException("获取Sequences失败!" + e.getMessage(), e);
		}

	}

	/**
	 * 插入一个VO对象
	 * 
	 * @param vo要插入的对象
	 * @param otherParam
	 */
	public void insert(T vo, OtherParam otherParam) throws ServiceException {
		List<T> voList = new ArrayList<T>();
		// The single VO is wrapped so that both insert overloads share one batch path.
		voList.add(vo);
		insert(voList, otherParam);
	}

	/**
	 * 插入一个VO对象列表
	 * 
	 * @param voList
	 *            要插入的对象列表
	 * @param otherParam
	 */
	public void insert(List<T> voList, OtherParam otherParam) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		// The SQL is built inside the second try of this branch, so a DaoException after the
		// connection is taken is rolled back, and the finally always returns the connection.
		if(this.notTransation&&!basicDao.isConnection()){//仅当系统没有启动连接的时候才连接连接池
			try {
				basicDao.beginTransation();
				basicDao.getConnFromPool();
			} catch (DaoException e) {
				// If starting the transaction or taking the connection fails, the connection is
				// released here, because the later finally is never reached.
				basicDao.releaseConnToPool();
				throw new ServiceException("insert error", e);
			}
			try {
				// A ServiceException from building the SQL is not caught by the DaoException catch
				// below. It reaches the caller after the finally releases the connection.
				String sql = createInsertSql(voList, otherParam, paramDatas);
				// One SQL runs with one parameter list per VO. For example, two VOs give
				// paramDatas two lists, each ordered like getPropertys.
				basicDao.insertRecord(sql, paramDatas);
				basicDao.commitTransation();
			} catch (DaoException e) {
				try {
					basicDao.rollback();
				} catch (DaoException e1) {
					// If the rollback itself fails, the thrown exception still carries the
					// original insert error e.
					throw new ServiceException("insert rollback error", e);
				}
				throw new ServiceException(e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			// Caller-controlled branch: no commit, rollback or release happens here, because the
			// caller owns the connection and the transaction.
			String sql = createInsertSql(voList, otherParam, paramDatas);
			try {
				basicDao.insertRecord(sql, paramDatas);
			} catch (DaoException e) {
				throw new ServiceException(e);
			}
		}
	}

	/**
	 * 将一个记录插入到BLOB字段中
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void insertBlob(T vo, OtherParam otherParam) throws ServiceException {
		insertByte(vo, otherParam, DBOBeanTypes.ORACLE_BYTE.BLOB);
	}

	/**
	 * 将一个记录插入到CLOB字段中
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void insertClob(T vo, OtherParam otherParam) throws ServiceException {
		insertByte(vo, otherParam, DBOBeanTypes.ORACLE_BYTE.CLOB);
	}

	/**
	 * 将一个记录插入到BLOB或者CLOB字段中
	 * 
	 * @param vo
	 * @param otherParam
	 * @param type
	 * @throws ServiceException
	 */
	private void insertByte(T vo, OtherParam otherParam, DBOBeanTypes.ORACLE_BYTE type) throws ServiceException {
		// paramDatas ends up holding exactly one row. createInsertBlobSql fills blobField and
		// inputStream so that they stay parallel, index by index.
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		List<Object> paramData = new ArrayList<>();
		List<BufferedInputStream> inputStream = new ArrayList<BufferedInputStream>();
		List<String> blobField = new ArrayList<String>();
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.beginTransation();
				basicDao.getConnFromPool();
			} catch (DaoException e) {
				basicDao.releaseConnToPool();
				throw new ServiceException("insert error", e);
			}
			try {
				String sql = createInsertBlobSql(vo, otherParam, paramData,
						blobField, inputStream);
				paramDatas.add(paramData);
				// The first step inserts the row without its byte columns. The second step writes
				// the streams into the row found by entity name, ID column and the VO key. The key
				// must therefore already be set, either by the caller or by the sequence applied
				// in createInsertBlobSql.
				basicDao.insertRecord(sql, paramDatas);//先插入一个有NULL的BLOB记录
				// 再根据主键的实际数值来覆盖BLOB或CLOB的内容
				basicDao.insertOracleByte(voSqlHelper.getEntityName(), voSqlHelper.getIDName(), this.getVoKey(vo), blobField, inputStream, type);
				// The commit comes only after both steps, so a failed byte write also rolls back
				// the row insert.
				basicDao.commitTransation();
			} catch (DaoException e) {
				try {
					basicDao.rollback();
				} catch (DaoException e1) {
					throw new ServiceException("insert rollback error", e);
				}
				throw new ServiceException(e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			// Same two steps on the caller's connection. Building the SQL sits outside the try
			// because it throws ServiceException, not DaoException.
			String sql = createInsertBlobSql(vo, otherParam, paramData,
					blobField, inputStream);
			paramDatas.add(paramData);
			try {
				basicDao.insertRecord(sql, paramDatas);//先插入一个有NULL的BLOB记录
				basicDao.insertOracleByte(voSqlHelper.getEntityName(), voSqlHelper.getIDName(), this.getVoKey(vo), blobField, inputStream, type);
			} catch (DaoException e) {
				throw new ServiceException(e);
			}
		}
	}

	/**
	 * 用SQLHelper实现的创建
	 * 
	 * @param voList
	 * @param otherParam
	 * @param paramDatas
	 */
	private String createInsertSql(List<T> voList, OtherParam otherParam,
			List<List<Object>> paramDatas) throws ServiceException {
		if (voList == null || voList.get(0) == null) {
			throw new ServiceException("insert voList is null");
		}
		// Parameter values are taken in getPropertys order for every VO, so all rows share one
		// column order.
		List<String> paramName = voSqlHelper.getPropertys();
		String sql = voSqlHelper.createInsertSql();
		for (T vo : voList) {
			// A sequence value is fetched for each VO before its key is checked, and it is used
			// only when that VO's key is null. For example, with VO A holding key 5 and VO B
			// holding none, both trigger a sequence query but only B receives the value.
			Object seq=this.getSequences();
			if(getVoKey(vo)==null && seq!=null){
				setVoKey(vo,seq);
			}
			// describe maps property names to values. A property missing from that map contributes
			// null to the parameter list.
			Map<String, Object> data = voSqlHelper.describe(vo);
			List<Object> paramData = new ArrayList<Object>();
			for (String name : paramName) {
				paramData.add(data.get(name));
			}
			paramDatas.add(paramData);
		}
		return sql;
	}

	/**
	 * 根据VO的记录，创建插入到BLOB类型字段的SQL语句
	 * @param vo
	 * @param otherParam
	 * @param paramData 插入数据表的数据值
	 * @param blobField 待插入的BLOB字段
	 * @param inputStream 待插入的BLOB字段的二进制IO流
	 * @return
	 * @throws ServiceException
	 */
	private String createInsertBlobSql(T vo, OtherParam otherParam,
			List<Object> paramData, List<String> blobField,
			List<BufferedInputStream> inputStream) throws ServiceException {
		if (vo == null) {
			throw new ServiceException("insert vo is null");
		}

		List<String> paramName = voSqlHelper.getPropertys();
		// The helper call fills blobField with the byte field names, which are then used to keep
		// those fields out of the ordinary parameters.
		String sql = voSqlHelper.createInsertBlobSql(blobField);
		Object seq=this.getSequences();
		if(getVoKey(vo)==null && seq!=null){
			setVoKey(vo,seq);
		}
		Map<String, Object> data = voSqlHelper.describe(vo);
		for (String name : paramName) {
			// Byte fields are skipped, and so is any property whose name contains "_bytes".
			// findByteByPk uses that suffix for fetched content, so that content never becomes an
			// insert parameter.
			if(blobField.indexOf(name)==-1&&name.indexOf("_bytes")==-1){
				paramData.add(data.get(name));
			}
		}
		
		// 去掉值为空的BLOB字段，其余字段的流按顺序收集
		Object fieldValue=null;
		// Fields whose value is null are removed. The i-- re-checks the element that shifts into
		// slot i. For example, with [a,b,c] and b null, i=1 removes b, i drops to 0 and then rises
		// to 1 to check c. Each non-null value must be a BufferedInputStream, or the cast throws
		// ClassCastException.
		for (int i=0;i<blobField.size();i++) {
			fieldValue=data.get(blobField.get(i));
			if(fieldValue==null){
				blobField.remove(i);
				i--;
			}else{
				inputStream.add((BufferedInputStream)fieldValue);
			}
		}
		return sql;
	}

	/**
	 * 按照PK进行数据库更新操作
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateByPk(T vo, OtherParam otherParam) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		// The helper fills paramDatas. executeUpdate chooses the connection mode, and the catch
		// puts the method name in front of the message.
		String sql = voSqlHelper.createUpdateSqlByPk(vo, paramDatas, otherParam);
		try{
			this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("updateByPk"+e.getMessage(), e);
		}
	}

	/**
	 * 按照VO字段和主键相等的条件进行更新数据库操作
	 * 
	 * @param voList
	 * @param fields
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateByPk(List<T> voList, List<String> fields, OtherParam otherParam) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		// Only the listed fields are updated, for each VO in voList, with its key as the
		// condition. The helper builds one parameter row per VO.
		String sql = voSqlHelper.createUpdateSqlByPk(voList, fields, paramDatas, otherParam);
		try{
			this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("updateByPk(voList,fields,otherParam)"+e.getMessage(), e);
		}
	}

	/**
	 * 1 如果whereFields为空，只按照whereVo的主键进行更新
	 * 2 如果whereFields包含主键,那么fields也就可以忽略掉主键.
	 * @param voList
	 * @param whereVo
	 * @param fields
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateByVo(List<T> voList, List<T> whereVo, List<String> fields, OtherParam otherParam) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		List<String>	whereFields=new ArrayList<String>();
		// The WHERE fields are derived from the first whereVo's non-null properties. For example,
		// a first whereVo with name="x" and id null gives whereFields [name]. That list is applied
		// to every whereVo entry.
		T firstWhereVo	= whereVo.get(0);
		for ( PropertyDescriptor f  : this.voSqlHelper.getFields()) {
			if (voSqlHelper.getVoValue(f, firstWhereVo) != null) {
				whereFields.add(f.getName());
			}
		}
		String sql = voSqlHelper.createUpdateSqlByVo(voList, fields, whereVo,whereFields, paramDatas,otherParam);
		try{
		    this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("updateByPk(voList,whereVo,fields,otherParam)"+e.getMessage(), e);
		}
	}
	
	/**
	 * 1 如果whereFields为空，只按照whereVo的主键进行更新
	 * 2 如果whereFields包含主键,那么fields也就可以忽略掉主键.
	 * 3	whereVo,fields,whereFields均只取第一个VO对象
	 * @param voList
	 * @param whereVo
	 * @param fields
	 * @param whereFields
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateByVo(List<T> voList, List<T> whereVo, List<String> fields,List<String> whereFields, OtherParam otherParam) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		// Here the caller supplies whereFields directly, instead of having them derived from the
		// first whereVo.
		String sql = voSqlHelper.createUpdateSqlByVo(voList, fields, whereVo,whereFields, paramDatas,otherParam);
		try{
		    this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("updateByPk(voList,whereVo,fields,whereFields,otherParam)"+e.getMessage(), e);
		}
	}

	/**
	 * 更新BLOB字段
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateBlobByPk(T vo, OtherParam otherParam) throws ServiceException {
		updateByteByPk(vo, otherParam, DBOBeanTypes.ORACLE_BYTE.BLOB);
	}

	/**
	 * 更新CLOB字段
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void updateClobByPk(T vo, OtherParam otherParam) throws ServiceException {
		updateByteByPk(vo, otherParam, DBOBeanTypes.ORACLE_BYTE.CLOB);
	}

	/**
	 * 按照主键更新BLOB或者CLOB
	 * 
	 * @param vo
	 * @param otherParam
	 * @param type
	 * @throws ServiceException
	 */
	private void updateByteByPk(T vo, OtherParam otherParam, DBOBeanTypes.ORACLE_BYTE type) throws ServiceException {
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		List<BufferedInputStream> inputStream = new ArrayList<BufferedInputStream>();
		List<String> blobField = new ArrayList<String>();
		// The SQL is built before any connection is taken, so a helper failure needs no cleanup.
		// The update and the byte write then share one transaction.
		String sql = voSqlHelper.createUpdateBlobSqlByPk(vo, paramDatas, blobField, otherParam,inputStream);
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.beginTransation();
				basicDao.getConnFromPool();
				basicDao.executeUpdate(sql, paramDatas);
				// The byte content is located by the VO's own key, so the VO passed in must carry
				// its key.
				basicDao.insertOracleByte(voSqlHelper.getEntityName(), voSqlHelper.getIDName(), this.getVoKey(vo),blobField,inputStream, type);
				basicDao.commitTransation();
			} catch (DaoException e) {
				try {
					basicDao.rollback();
				} catch (DaoException e1) {
					throw new ServiceException("rollback error", e1);
				}
				throw new ServiceException("rollback error", e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				basicDao.executeUpdate(sql, paramDatas);
				// Caller-controlled branch: both writes run on the existing connection with no
				// commit.
				basicDao.insertOracleByte(voSqlHelper.getEntityName(), voSqlHelper.getIDName(), this.getVoKey(vo),blobField,inputStream, type);
			} catch (DaoException e) {
				throw new ServiceException(e);
			}
		}
	}

	/**
	 * 按照VO的PK主键删除一个记录
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void deleteByPk(T vo, OtherParam otherParam) throws ServiceException {
		List<T> voList = new ArrayList<T>();
		voList.add(vo);
		// The single VO goes through the list overload, so one validation and SQL path serves
		// both.
		this.deleteByPk(voList, otherParam);
	}
	/**
	 * 按照VO的PK主键删除一个记录的列表
	 * @param voList
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void deleteByPk(List<T> voList, OtherParam otherParam)	throws ServiceException {
		if (voList == null || voList.get(0) == null) {
			throw new ServiceException("deleteByPk(voList,otherParam) voList is null");
		}
		List<List<Object>> paramDatas = new ArrayList<List<Object>>();
		// The helper fills one parameter row per VO, and every row is run against the same
		// key-based DELETE.
		String sql = voSqlHelper.createDeleteSqlByPk(voList, paramDatas,otherParam);
		try{
		    this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("deleteByPk(voList,otherParam)"+e.getMessage(), e);
		}
	}

	/**
	 * 按照VO的查询条件进行删除动作
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	public void deleteByVo(T vo, OtherParam otherParam) throws ServiceException {
		if (vo == null) {
			throw new ServiceException("deleteByVo(vo,otherParam) vo is null");
		}
		List<Object> paramData = new ArrayList<Object>();
		// createDeleteSql fills a single parameter list, which is wrapped as a one-row batch
		// because executeUpdate takes a list of rows.
		String sql = voSqlHelper.createDeleteSql(vo, paramData, otherParam);
		List<List<Object>> paramDatas = new ArrayList<>();
		paramDatas.add(paramData);
		try{
		    this.executeUpdate(sql, paramDatas);
		}catch(ServiceException e){
			throw new ServiceException("deleteByVo(vo,otherParam)"+e.getMessage(), e);
		}
	}
	
	/**
	 * 执行更新操作方法
	 * @param sql
	 * @param paramDatas
	 * @throws ServiceException
	 */
	private void executeUpdate(String sql, List<List<Object>> paramDatas) throws ServiceException{
		// Shared runner for update and delete. In self-managed mode it begins a transaction, takes
		// a connection, executes, commits, rolls back on DaoException and always releases the
		// connection.
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.beginTransation();
				basicDao.getConnFromPool();
				basicDao.executeUpdate(sql, paramDatas);
				basicDao.commitTransation();
			} catch (DaoException e) {
				try {
					basicDao.rollback();
				} catch (DaoException e1) {
					throw new ServiceException("rollback error", e);
				}
				throw new ServiceException("rollback error", e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				basicDao.executeUpdate(sql, paramDatas);
			} catch (DaoException e) {
				throw new ServiceException(e);
			}
		}
	}

	/**
	 * 获取VO中的查询条件的结果集数量
	 * @param vo
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public int getCountByVo(T vo, OtherParam otherParam) throws ServiceException {
		if (vo == null) {
			throw new ServiceException("getCountByVo(vo,otherParam) vo is null");
		}
		
		List<Object> params = new ArrayList<>();
		// The count reuses the same query SQL built for the VO. Because it is read-only, the
		// connection is taken without beginTransation or commit.
		String sql = voSqlHelper.createQuerySqlByVo(vo, params, otherParam);
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.getConnFromPool();
				return basicDao.getRecordsRows(sql, params);
			} catch (DaoException e) {
				throw new ServiceException("getCountByVo(vo,otherParam) error", e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				return basicDao.getRecordsRows(sql, params);
			} catch (DaoException e) {
				throw new ServiceException("getCountByVo(vo,otherParam) error", e);
			} 
		}
	}
	
	/**
	 * 采用VO的PK主键进行查询单条的记录
	 * @param vo
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public T findByPk(T vo, OtherParam otherParam) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		// The helper builds a key-based query, and the private findByPk picks the connection mode.
		String sql = voSqlHelper.createQuerySqlByPk(vo, paramData, otherParam);
		return this.findByPk(sql, paramData);
	}
	
	/**
	 * 采用VO的PK主键进行按照给定的字段进行查询单条的记录 
	 * @param vo
	 * @param fields 待返回的数据字段
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public T findByPk(T vo, List<String> fields, OtherParam otherParam) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		// Same as the overload above, but only the given fields are selected, so the other
		// properties of the returned VO come from a row without those columns.
		String sql = voSqlHelper.createQuerySqlByPk(vo, fields, paramData, otherParam);
		return this.findByPk(sql, paramData);
	}
	
	/**
	 * 查询BLOB字段的内容
	 * @param vo
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public T findBlobByPk(T vo, OtherParam otherParam) throws ServiceException{
		return findByteByPk(vo,otherParam,DBOBeanTypes.ORACLE_BYTE.BLOB);
	}

	/**
	 * 查询CLOB字段的内容
	 * @param vo
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public T findClobByPk(T vo, OtherParam otherParam) throws ServiceException{
		
		return findByteByPk(vo,otherParam,DBOBeanTypes.ORACLE_BYTE.CLOB);
	}
	
	/**
	 * 查询一条记录的BLOB或者CLOB数据信息
	 * @param vo
	 * @param otherParam
	 * @param type 指定CLOB或者BLOB字段类型
	 * @return
	 * @throws ServiceException
	 */
	private T findByteByPk(T vo, OtherParam otherParam,DBOBeanTypes.ORACLE_BYTE type) throws ServiceException{
		List<String> blobField = new ArrayList<String>();
		List<Object> paramData = new ArrayList<>();
		// The helper fills blobField with the byte fields to fetch, alongside the query for the
		// non-byte columns.
		String sql = voSqlHelper.createQueryBlobSqlByPk(vo, blobField, paramData, otherParam);
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.getConnFromPool();
				// The key passed on comes from the input VO, not from the queried row, so the VO
				// must carry its key.
				return findByteByPk(sql,paramData,blobField,this.getVoKey(vo),type);
			} catch (DaoException e) {
				throw new ServiceException(e);
			} finally{
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				return findByteByPk(sql,paramData,blobField,this.getVoKey(vo),type);
			} catch (DaoException e) {
				throw new ServiceException(e);
			}
		}
	}
	
	/**
	 * 查询BLOB或者CLOB字段的内容具体实现
	 * @param sql 查询SQL语句
	 * @param paramData 查询参数
	 * @param blobField 待查询的BLOB或CLOB字段列表
	 * @param keyValue 每一条BLOB或者CLOB字段的主键数值
	 * @param type BLOB还是CLOB
	 * @return
	 * @throws DaoException
	 * @throws ServiceException
	 */
	private T findByteByPk(String sql, List<Object> paramData,List<String> blobField,Object keyValue, DBOBeanTypes.ORACLE_BYTE type) throws DaoException, ServiceException{
		// The query asks for page 1 with a size of 10. Exactly one row is required, so zero rows,
		// or several rows within that page, raise ServiceException.
		List<Map<String, Object>> datas = basicDao.getRecords(sql, paramData, 1, 10);
		if (1 == datas.size()) {
			Map<String, Object> data = datas.get(0);
			Map<String, byte[]> stream=basicDao.getOracleByte(voSqlHelper.getEntityName(),voSqlHelper.getIDName(),keyValue,blobField,type);
			for(String field:blobField){
				// Each byte field's content is stored under its name plus "_bytes" before
				// populate. For example, "photo" becomes "photo_bytes". A field missing from the
				// stream map is stored as null.
				data.put(field+"_bytes", stream.get(field));
			}
			return voSqlHelper.populate(data);
		}
		throw new ServiceException("findBlobByPk data size!=1");
	}

	/**
	 * 采用PK主键进行查询单条记录的具体实现
	 * 采用数据库事务模式的查询SQL具体实现
	 * @param sql
	 * @param paramData
	 * @return
	 * @throws ServiceException
	 */
	private T findByPk(String sql, List<Object> paramData)
			throws ServiceException {
		// Read-only, so in self-managed mode a connection is taken and released without starting a
		// transaction.
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.getConnFromPool();
				return getFindByPk(sql, paramData);
			} catch (DaoException e) {
				throw new ServiceException(e);
			} finally{
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				return getFindByPk(sql, paramData);
			} catch (DaoException e) {
				throw new ServiceException(e);
			} 
		}
		
	}

	/**
	 * 具体实现的查询方法
	 * @param sql
	 * @param paramData
	 * @return
	 * @throws DaoException
	 * @throws ServiceException
	 */
	private T getFindByPk(String sql, List<Object> paramData)
			throws DaoException, ServiceException {
		// The page size of 10 lets a duplicate key show up as more than one row, which is rejected
		// instead of silently taking the first.
		List<Map<String, Object>> datas = basicDao.getRecords(sql, paramData, 1, 10);
		if (1 == datas.size()) {
			return voSqlHelper.populate(datas.get(0));
		}
		throw new ServiceException("findByPk data size!=1");
	}

	/**
	 * 按照VO对象，OtherParam的各类操作条件进行基于数据层的分页记录查询
	 * @param vo
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		String sql = voSqlHelper.createQuerySqlByVo(vo, paramData, otherParam);
		// currentPage 1, pageSize 0 and isPage false make getPageBean skip the count and set
		// recordsRows to the number of rows returned.
		return queryForPageByVo(sql, paramData, 1, 0,false);
	}
	
	/**
	 * 按照VO对象，OtherParam的各类操作条件进行基于数据层的分页记录查询
	 * @param vo
	 * @param fields 待查询的字段列
	 * @param otherParam
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		String sql = voSqlHelper.createQuerySqlByVo(vo, paramData, otherParam, fields);
		return queryForPageByVo(sql, paramData, 1, 0,false);		
	}

	/**
	 * 采用SQL方式进行查询分页数据
	 * @param vo
	 * @param otherParam
	 * @param currentPage 当前页面号
	 * @param pageSize 页面大小
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam,int currentPage, int pageSize) throws ServiceException {
		 // Explicit paging counts the total rows by default, so pageNum gets filled.
		 return queryForPageByVo(vo,otherParam,currentPage,pageSize,true);
	}
	
	/**
	 * 采用SQL方式进行查询分页数据
	 * @param vo
	 * @param otherParam
	 * @param currentPage 当前页面号
	 * @param pageSize 页面大小
	 * @param isPage 是否需要计数
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam,int currentPage, int pageSize,boolean isPage) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		String sql = voSqlHelper.createQuerySqlByVo(vo, paramData, otherParam);
		// Both explicit-page overloads build their SQL the same way as the unpaged ones and differ
		// only in the paging arguments passed through.
		return queryForPageByVo(sql, paramData, currentPage, pageSize,isPage);
	}
	/**
	 * 
	 * @param vo
	 * @param fields 待查询的字段列
	 * @param otherParam
	 * @param currentPage 当前页面号
	 * @param pageSize 页面大小
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, List<String> fields,OtherParam otherParam,int currentPage, int pageSize) throws ServiceException {
		return queryForPageByVo(vo,fields,otherParam,currentPage,pageSize,true);
	}
	
	/**
	 * 
	 * @param vo
	 * @param fields 待查询的字段列
	 * @param otherParam
	 * @param currentPage 当前页面号
	 * @param pageSize 页面大小
	 * @param isPage 是否需要计数
	 * @return
	 * @throws ServiceException
	 */
	public PageBean<T> queryForPageByVo(T vo, List<String> fields,OtherParam otherParam,int currentPage, int pageSize,boolean isPage) throws ServiceException {
		List<Object> paramData = new ArrayList<>();
		String sql = voSqlHelper.createQuerySqlByVo(vo, paramData, otherParam, fields);
		// The fields list narrows the selected columns. Paging and counting are handled exactly as
		// in the overload without fields.
		return queryForPageByVo(sql, paramData, currentPage, pageSize,isPage);
	}
	
	/**
	 * 优化表结构的方法
	 * @throws ServiceException
	 */
	public void optimizationTable() throws ServiceException {
		// Optimization runs with a connection but no transaction, so each statement's effect is
		// left to the DAO.
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.getConnFromPool();
				optimization();
			} catch (DaoException e) {
				throw new ServiceException("optimizationTable()", e);
			} finally {
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				optimization();
			} catch (DaoException e) {
				 throw new ServiceException("optimizationTable()", e);
			} 
		}
	}

	/**
	 * 优化表的实现类
	 * @throws ServiceException
	 * @throws DaoException
	 */
	private void optimization() throws ServiceException,DaoException{
		// getTable returns a map keyed by entity name, and this entity's Table is taken from it to
		// build the statements.
		Table table=basicDao.getTable( voSqlHelper.getEntityName()).get(this.getVoSqlHelper().getEntityName());
		List<String> sqls=voSqlHelper.createOptimizationSql(table);
		// A null list means the helper found nothing to change.
		if(sqls==null) return;
		for(String sql:sqls){
			// The statements run one by one in list order, with no commit or rollback around them.
			basicDao.execute(sql);
		}
	}
	
	
	/**
	 * 通用基于VO进行查询分页数据的方法
	 * @param sql
	 * @param paramData
	 * @param currentPage
	 * @param pageSize
	 * @param isPage 是否需要计算页面数量
	 * @return
	 * @throws ServiceException
	 */
	private PageBean<T> queryForPageByVo(String sql, List<Object> paramData,int currentPage, int pageSize,boolean isPage) throws ServiceException {
		// Shared by all paged queries. Because they only read, a self-managed connection is taken
		// and released without a transaction.
		if(this.notTransation&&!basicDao.isConnection()){
			try {
				basicDao.getConnFromPool();
				return getPageBean(sql, paramData, currentPage, pageSize,isPage);
			} catch (DaoException e) {
				throw new ServiceException("queryForPageByVo(vo, sql, paramData, otherParam, currentPage, pageSize)", e);
			} finally{
				basicDao.releaseConnToPool();
			}
		}else{
			try {
				return getPageBean(sql, paramData, currentPage, pageSize,isPage);
			} catch (DaoException e) {
				throw new ServiceException("queryForPageByVo(vo, sql, paramData, otherParam, currentPage, pageSize)", e);
			} 
		}
	}

	/**
	 * 获取分页的方法
	 * @param sql
	 * @param paramData
	 * @param currentPage
	 * @param pageSize
	 * @param isPage 是否需要计算页面数量
	 * @return
	 * @throws DaoException
	 * @throws ServiceException
	 */
	private PageBean<T> getPageBean(String sql, List<Object> paramData,
			int currentPage, int pageSize,boolean isPage) throws DaoException,
			ServiceException {
		PageBean<T> pageBean = new PageBean<>();
		// Each row map becomes a VO through populate. dataSize is the number of rows on this page,
		// not the total.
		List<Map<String, Object>> datas = basicDao.getRecords(sql, paramData, currentPage, pageSize);
		int size = datas.size();
		List<T> dataList = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			dataList.add(voSqlHelper.populate(datas.get(i)));
		}
		pageBean.setCurrentPage(currentPage);
		pageBean.setData(dataList);
		pageBean.setDataSize(dataList.size());
		// The total is counted only when pageSize is positive and isPage is true. pageNum is the
		// rounded-up quotient: 25 rows with size 10 give 25/10=2, and the remainder 5 makes it 3,
		// while 20 rows give exactly 2.
		if(pageSize>0&&isPage){
			int recordsRows=basicDao.getRecordsRows(sql, paramData);
			pageBean.setRecordsRows(recordsRows);
			if(recordsRows%pageSize==0){
				pageBean.setPageNum(recordsRows/pageSize);
			}else{
				pageBean.setPageNum(recordsRows/pageSize+1);
			}
		}else{
			// Without counting, recordsRows equals the rows on this page and pageNum is left
			// unset.
			pageBean.setRecordsRows(dataList.size());
		}
		
		return pageBean;
	}
}
