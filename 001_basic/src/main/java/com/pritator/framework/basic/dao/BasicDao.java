/*
 * Runs JDBC work for a data layer over one connection taken from a named pool. The caller sets the
 * ConnectionManager and pool name, calls getConnFromPool, then issues updates, paged queries, row
 * counts, stored procedure calls or Oracle LOB reads and writes, and hands the connection back
 * with releaseConnToPool. Every statement method uses the shared conn field and needs it obtained
 * first. The autoCommit flag set by beginTransation or setAutoCommit reaches the connection only
 * inside getConnFromPool, after which commitTransation and rollback act on that same connection.
 * Query rows come back as maps keyed by lowercased column name, and procedure out values are
 * written back into the caller's parameter lists.
 */
package com.pritator.framework.basic.dao;

import com.pritator.framework.basic.bean.LinkWay;
import com.pritator.framework.basic.springpool.ConnectionManager;
import com.pritator.framework.basic.springpool.ConnectionPool;
import com.pritator.framework.unitl.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Array;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.BLOB;
import oracle.sql.CLOB;
import oracle.sql.STRUCT;
import oracle.sql.StructDescriptor;

import org.apache.log4j.Logger;

/**
 * 类描述：数据层传递操作实现类
 */
public class BasicDao implements BasicDaoLogic {
    /** 日志记录器 **/
    private static final Logger logger = Logger.getLogger(BasicDao.class);
    
    /**
     * 基础的Connection接口对象
     */
    protected Connection conn = null;
    
    
    /**
     * 提交方式
     * <p>
     *     true same as not open tran
     *     false as opened tran
     * </p>
     */
    private boolean autoCommit = true;
    
    /**
     * 数据库连接状态
     */
    protected boolean connected = false;
    
    /**
     * 连接池名称
     */
    protected String poolName=null;


    /** 连接池管理器 */
    private ConnectionManager connManager;

    public static final int FIND_TYPE_EQUAL = 1;

    public static final int FIND_TYPE_LIKE = 2;
    
    /**
     * 
     * 功能描述：set connection manager
     * @param connManager connection manager
     */
    public void setConnManager(ConnectionManager connManager) {
      this.connManager = connManager;
    }
    
    /**
     * 
     * 功能描述：连接池名称设置接口
     * @param poolName
     */
    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }
    
    /**
     * 
     * 功能描述：显示当前连接池的连接数信息
     */
    private void showConnNUM(){
        // The pool counters are read only when debug logging is on, so the five ConnectionManager
        // lookups cost nothing otherwise.
        if(logger.isDebugEnabled()){
            int curnum = ConnectionManager.getCurConns(poolName);
            int sumnum = ConnectionManager.getSumConns(poolName);
            int maxnum = ConnectionManager.getMaxConns(poolName);
            int isNullPool = ConnectionManager.getNullPool(poolName);
            int notResponse = ConnectionManager.getNotResponse(poolName);
            Log.debug(logger, "showConnNUM() - [" , poolName + "] 连接累计:" , sumnum ," 当前连接:" , curnum , " 池中连接:" , maxnum ," 池空未连接:" , isNullPool ," DB未响应:" , notResponse );
        }
    }
    
    /**
     * 
     * 功能描述：获得后台数据源信息
     * @return
     */
    private ConnectionPool.DBConnInfo getDBConnInfo(){
        // The pool is looked up by poolName on each call; getTable uses the returned info's user
        // name as the schema to search.
        return ConnectionManager.getPool(poolName).getDBConnInfo();
    }
    
    
    /**
     * 
     * 功能描述：开启自动提交事务管理
     */
    public void setAutoCommit() {
        // Only the flag changes here; the held connection picks it up at the next getConnFromPool
        // call, which passes autoCommit to conn.setAutoCommit.
        autoCommit = true;
    }
    
    /**
     * 
     * 功能描述：开始事物
     * @throws DaoException
     */
    public void beginTransation() throws DaoException {
        Log.debug(logger, "beginTransation() - begin");
        // Like setAutoCommit, this only sets the flag, so it must come before getConnFromPool for
        // the statements that follow to run in one transaction that commitTransation or rollback
        // then ends.
        autoCommit = false;
    }
    
    /**
     * 
     * 功能描述：提交事务
     * @throws DaoException
     */
    public void commitTransation() throws DaoException {
        Log.debug(logger, "commitTransation() - begin");
        try {
            // Commits everything run on conn since the transaction began; conn must already be
            // obtained, since a null conn fails here before any SQLException handling.
            conn.commit();
        } catch (SQLException e) {
            throw new DaoException();
        }
    }

    /**
     * 
     * 功能描述：回滚事务
     * @throws DaoException
     */
    public void rollback() throws DaoException {
        Log.debug(logger, "rollback() - begin");
        try {
            // Undoes the uncommitted work on the held connection; this has effect only when
            // getConnFromPool applied autoCommit=false.
            conn.rollback();
        } catch (SQLException e) {
            throw new DaoException();
        }
    }

    /**
     * 
     * 功能描述：从连接池获得连接
     * @return
     * @throws DaoException
     */
    public boolean getConnFromPool() throws DaoException {
        Log.debug(logger, "getConnFromPool() - start"  ,"AutoCommit="  , autoCommit);
        boolean hasGet = false;
        try {
            // On first use the connection comes from the pool; a null result leaves connected
            // false and is caught by the null check further down.
            if (this.conn == null) {
                this.conn = this.connManager.getConnection(poolName);
                if(conn != null){
                    Log.debug(logger,"成功从连接池",poolName,"中获取一个连接");
                    connected = true;
                    hasGet = true;
                }
            }else{
                // A held connection found closed is first handed back through releaseConnToPool,
                // which resets conn and connected, and a fresh one is then fetched under the same
                // pool name.
                if(conn.isClosed()){
                    hasGet = releaseConnToPool();
                    conn = this.connManager.getConnection(poolName);
                    if(conn != null){
                        Log.debug(logger,"成功从连接池",poolName,"中获取一个连接");
                        connected = true;
                        hasGet = true;
                    }
                }
                // When a connection is already held this branch always ends with connected and
                // hasGet true, so an open connection is reused as it is and the call reports true.
                connected = true;
                hasGet = true;
            }
            // Both branches can leave conn null when the pool returns nothing; the exception here
            // stops callers from going on with no connection.
            if(conn == null){
                throw new DaoException("从连接池获取连接失败," + poolName);
            }
            showConnNUM();
            Log.debug(logger, "getConnFromPool() - end");
            // The flag is applied on every call, including when an existing connection is reused,
            // so a beginTransation made while holding a connection takes effect here.
            conn.setAutoCommit(autoCommit);
            return hasGet;
        } catch (SQLException e) {
            throw new DaoException("从连接池获取连接失败," , e);
        }
    }
    
    /**
     * 
     * 功能描述：返回数据库连接
     * @return
     */
    public boolean releaseConnToPool(){
        Log.debug(logger, "releaseConnToPool() - start");
        boolean hasRelease = false;
        // The connected flag keeps one connection from being freed twice: a second call in a row
        // finds it false, frees nothing and returns false.
        if(connected){
            connected = false;
            hasRelease = true;
            this.connManager.freeConnection(poolName, conn);
            conn = null;
        }
        showConnNUM();
        Log.debug(logger, "releaseConnToPool() - end");
        Log.debug(logger,"释放一个连接到连接池");
        return hasRelease;
    }
    
    /**
     * 
     * 功能描述：新增一条数据
     * @param sql
     * @param parameters
     * @return
     * @throws DaoException
     */
    
    public boolean insertRecord(String sql,List<List<Object>> parameters) throws DaoException {
        Log.debug(logger, "insertRecord(sql,parameters)", sql);
        // Inserts go through the batched executeUpdate, so each inner list is the parameter row
        // for one run of sql.
        return executeUpdate(sql, parameters);
    }
    
    /**
     * 
     * 功能描述：执行sql语句
     * @param sqls
     * @throws DaoException
     * @see com.pritator.framework.basic.dao.BasicDaoLogic#executeUpdate(java.util.List)
     */
    
    public boolean executeUpdate(List<String> sqls) throws DaoException{
        Log.debug(logger, "executeUpdate(List)- sqls=", sqls);
        
        // One Statement is created and shared by every SQL string in the list, then closed in the
        // finally block.
        Statement stmt = null;
        
        try {
            stmt = conn.createStatement();
        } catch (SQLException e) {
            Log.error(logger, e, "executeUpdate(List)：", e.getMessage());
            throw  new DaoException(e);
        }
        try {
            // Statements run in list order and the first SQLException stops the rest; statements
            // already run are not undone here, and with autoCommit on they are already committed.
            for (int i = 0; i < sqls.size(); i++) {
                stmt.executeUpdate(sqls.get(i).toString());
            }
            return true;
        } catch (SQLException e) {
            Log.error(logger, e, "executeUpdate(List)：", e.getMessage());
            throw  new DaoException(e);
        }finally{
            try {
                if(stmt != null){
                    stmt.close();
                    stmt = null;
                }
            } catch (SQLException e) {
                Log.error(logger, e, "executeUpdate(List)：", e.getMessage());
            }
        }
        
    }

    /**
     * 
     * 功能描述：执行一条sql语句，可以指定多个参数
     * @param sql
     * @param param
     * @return
     * @throws DaoException
     */
    public boolean executeUpdate(String sql , List<List<Object>> param) throws DaoException{
        Log.debug(logger, "executeUpdate(sql,param)- sqls=", sql,param);
        PreparedStatement preparedstatement = null;
        
        // This branch returns or throws from inside its try, so the prepared-statement code below
        // runs only when param is non-null.
        if(param == null){
        	Statement stmt = null;
        	try {
				// With no parameter list, the SQL runs through a plain Statement.
				stmt = conn.createStatement();
				stmt.execute(sql);
				return true;
			} catch (SQLException e) {
                Log.error(logger, e, "executeUpdate(String, List)" , e.getMessage());
	            throw  new DaoException(e);
			} finally {
				try {
					if(stmt != null){
						stmt.close();
					}
				} catch (SQLException e) {
					Log.error(logger, e, "executeUpdate(String, List)", e.getMessage());
				}
			}
        }else {
	        try {
	            preparedstatement = conn.prepareStatement(sql);
	        } catch (SQLException e) {
	            Log.error(logger, e, "executeUpdate(String, List)" , e.getMessage());
	            throw  new DaoException(e);
	        }
        }
        
        // Each inner list is one parameter row. For example, param [[1,"a"],[2,"b"]] runs the
        // statement twice, binding 1 and "a" and then 2 and "b"; an empty outer list runs nothing
        // and still returns true.
        int batchSize = param.size();
        int tempSize = 0;
        List<Object> tempParas = null;
        try {
            for(int i = 0 ; i < batchSize; i++){
                tempParas = param.get(i);
                tempSize = tempParas.size();
                for(int j = 0; j < tempSize; j++){
                    // JDBC parameter positions start at 1, hence j+1; values pass through
                    // setObject so Date and LinkWay are converted first.
                    setObject(j+1,preparedstatement, tempParas.get(j));
                }
                // Rows are executed one at a time rather than as a JDBC batch, so a failure on row
                // k leaves rows before it already executed.
                preparedstatement.executeUpdate();
            }
            return true;
        }catch (SQLException e) {
            Log.error(logger, e, "executeUpdate(String, List)", e.getMessage());
            throw  new DaoException(e);
        }finally{
            try {
                if(preparedstatement != null){
                    preparedstatement.close();
                    preparedstatement = null;
                }
            } catch (SQLException e) {
                Log.error(logger, e, "executeUpdate(String, List)", e.getMessage());
            }
        }
    }
    
    /**
     * 
     * 功能描述：获得数据记录
     * @param sql
     * @param param
     * @throws DaoException
     */
    
    public List<Map<String,Object>> getRecords(String sql,List<Object> param) throws DaoException{
        // Passing pageSize 0 turns paging off, so every row of the query is returned and the page
        // number 1 is ignored.
        return getRecords(sql, param, 1, 0);
    }

    
    /**
     * 
     * 功能描述：获得一个数据页面的内容
     * @param sql
     * @param param
     * @param currentPage
     * @param pageSize
     * @return
     * @throws DaoException
     */
    public List<Map<String,Object>> getRecords(String sql,List<Object> param,int currentPage,int pageSize) throws DaoException{
        Log.debug(logger, "getRecords(String, List, int, int) - sql=" , sql , ", param=" ,param ,", currentPage=" ,currentPage ,", pageSize=" ,pageSize);
        List<Map<String,Object>> result = new ArrayList<Map<String,Object>>();
        PreparedStatement preparedstatement = null;
        
        // A pageSize of zero or less means no paging: no cursor positioning and no row limit.
        boolean needCount = pageSize > 0;
        
        ResultSet rs = null;
        String field;
        Object obj;
        
       int index;
        Map<String,Object> hash;
        
        int cpIndex = 1;
        int rows;
        
        try {
            // A scroll-insensitive result set is needed because paging moves the cursor with
            // absolute and previous, which a forward-only set does not allow.
            preparedstatement = conn.prepareStatement(String.valueOf(sql),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            int size = param == null?0:param.size();
            for(int i = 0;i < size ;i++){
                setObject(i+1, preparedstatement, param.get(i));
            }
            
            rs = preparedstatement.executeQuery();

            ResultSetMetaData rsmd = rs.getMetaData();
            int cols = rsmd.getColumnCount();
            
            if(needCount){
                cpIndex = currentPage;
                // Rows before the page are skipped by placing the cursor just ahead of the first
                // wanted row. For example, currentPage 3 and pageSize 10 give rows=20,
                // absolute(21) then previous() leaves the cursor on row 20, so the first next()
                // reads row 21.
                rows = (cpIndex - 1) * pageSize;
                rs.absolute(rows+1);
                rs.previous();
            }
            
            index = 0;
            // The loop ends at the end of the results or, when paging, once index reaches
            // pageSize, so a page never holds more than pageSize rows and the last page may hold
            // fewer.
            while(rs.next() && (!needCount ||index != pageSize)){
            	++index;
                hash = new HashMap<String,Object>();
                for(int col = 1;col <= cols;col++){
                    field = rsmd.getColumnName(col);
                    obj = rs.getObject(col);
                    
                    // Keys are lowercased column names; if two columns share a name in one row,
                    // the later one overwrites the earlier in the map.
                    hash.put(field.toLowerCase(), obj);
                }
                
                result.add(hash);
            }
            
            return result;
         } catch (SQLException e) {
            Log.error(logger, e, "getRecords(String, List, int, int)", e.getMessage());
            throw  new DaoException(e);
        }finally{
            try {
                if(rs != null){
                    rs.close();
                    rs = null;
                }
                
                if(preparedstatement != null){
                    preparedstatement.close();
                    preparedstatement = null;
                }
                
                
            } catch (SQLException e) {
                Log.error(logger, e, "getRecords(String, List, int, int)", e.getMessage());
                throw  new DaoException(e);
            }

        }
    }
    
    /**
     * 
     * 方法名称：getRecordsRows
     * 功能描述：获取记录的条数
     * 参数说明：@param sql
     * 参数说明：@param param
     * 参数说明：@return int 
     * 参数说明：@throws DaoException    
     */
    public int getRecordsRows(String sql,List<Object> param) throws DaoException{
    	// The whole statement is lowercased before searching, so "FROM" and "Order By" match; the
    	// count query is then run with this lowercased text.
    	sql = sql.toLowerCase();
    	// The count query keeps everything from the first word "from" onward, which can also be
    	// the one of a subquery. If no "from" is found, 0 is returned without touching the
    	// database.
    	Matcher word = Pattern.compile("\\bfrom\\b").matcher(sql);
    	int fromIndex = word.find() ? word.start() : -1;
        if(fromIndex == -1)
        	return 0;
        // Whatever sat between "select" and "from" is replaced, so the count uses the same tables,
        // joins and conditions as the data query.
        sql = "select count(*) as count ".concat(sql.substring(fromIndex,sql.length()));
        
        // Everything from the first "order by" onward is cut off so the count query has no ORDER
        // BY. For example, "select a from t where x=? order by a" becomes "select count(*) as
        // count from t where x=? ".
        word = Pattern.compile("\\border\\s+by\\b").matcher(sql);
        int orderByIndex = word.find() ? word.start() : -1;
        if(orderByIndex != -1)
        	sql = sql.substring(0,orderByIndex);
        
        Log.debug(logger, "getRecordsRows(String, List, int, int) - preparedstatementString=" , sql , ", parameters=" , param);
        
        PreparedStatement preparedstatement = null;
        ResultSet rs = null;
        int count = 0;
        try {
            preparedstatement = conn.prepareStatement(String.valueOf(sql),ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

            // Parameters are bound in the same order as for getRecords; the removed ORDER BY part
            // should hold no "?" markers, or the positions no longer line up.
            int size = param == null?0:param.size();
            for(int i = 0;i < size ;i++){
                setObject(i+1, preparedstatement, param.get(i));
            }
            
            rs = preparedstatement.executeQuery();
            
            // If the count query returns several rows, count keeps the value from the last one; no
            // rows leaves it at 0.
            while(rs.next()){
            	count = rs.getInt(1);
            }
            
    	return count;
        } catch (SQLException e) {
            Log.error(logger, e, "getRecordsRows(String, List, int, int)", e.getMessage());
            throw  new DaoException(e);
        }finally{
            try {
                if(rs != null){
                    rs.close();
                    rs = null;
                }
                
                if(preparedstatement != null){
                    preparedstatement.close();
                    preparedstatement = null;
                }
            } catch (SQLException e) {
                Log.error(logger, e, "executeUpdate(String, List)", e.getMessage());
                throw  new DaoException(e);
            }

        }
    }
    
    /**
     * 
     * 功能描述：执行存储过程
     * @param procedureName
     * @param param
     * @throws DaoException
     */
    public void executeProcedure(String procedureName,List<Object> param) throws DaoException{
        Log.debug(logger, "executeProcedure(String,List)-procedureName=",procedureName," param=",param);
        
        CallableStatement proc = null;
        try{
            // The call escape is built from procedureName as given, so it must carry its own "?"
            // markers, one for each entry of param in order.
            proc = conn.prepareCall("{call "+procedureName+"}");
            for(int i= 0;i<param.size();i++){
                Object obj = param.get(i);
                // An Object[] entry describes a collection of structs: index 0 is the struct type
                // name, index 1 the array type name, index 2 a List of attribute arrays, one per
                // struct.
                if(obj instanceof Object[]){
                    Object[] objArray = (Object[])obj;
                    String structTypeName = ((String)objArray[0]).toUpperCase();
                    String arrayTypeName = ((String)objArray[1]).toUpperCase();
                    List<Object[]> struct = (List<Object[]>)objArray[2];
                    
                    StructDescriptor sd = new StructDescriptor(structTypeName, conn);
                    STRUCT[] structs = new STRUCT[struct.size()];

                    int j = 0;
                    for(Object[] attributes:struct){
                        // Each attribute array becomes one STRUCT in list order, so its values
                        // must match the struct type's attributes in number and order.
                        structs[j] = new STRUCT(sd, conn, attributes);
                        j++;
                    }

                    ArrayDescriptor des = new ArrayDescriptor(arrayTypeName, conn);
                    ARRAY oracleArray = new ARRAY(des,conn,structs);
    
                    proc.setArray(i+1, oracleArray);
                    // Every parameter is registered as an out parameter as well as bound, so each
                    // position acts as in/out; the array case also passes its type name, as named
                    // array types require.
                    proc.registerOutParameter(i+1, DBOBeanTypes.getType(obj), arrayTypeName);
                }else{
                    proc.setObject(i+1, obj);
                    // The SQL type code comes from DBOBeanTypes.getType for the bound value.
                    proc.registerOutParameter(i+1, DBOBeanTypes.getType(obj));
                }
            }

            proc.execute();

            // After the call, out values replace the inputs in the caller's list at the same
            // positions.
            for(int i= 0;i<param.size();i++){
                Object obj = param.get(i);
                
                if(obj instanceof Object[]){
                    Object[] objArray = (Object[])obj;
                    List<Object[]> struct = (List<Object[]>)objArray[2];
                    // The caller's struct list is emptied and refilled with the attributes of each
                    // returned STRUCT, so its contents after the call are the procedure's output,
                    // not the input.
                    struct.clear();
                    Array array = proc.getArray(i+1);
                    Object[] tmp = (Object[])array.getArray();
                    

                    for(int j=0;j<tmp.length;j++){
                        STRUCT data=(STRUCT)tmp[j];                     
                        struct.add(data.getAttributes());
                    }
                }else
                    param.set(i, proc.getObject(i+1));
            }
        } catch (SQLException e) {
            Log.error(logger, e, "executeProcedure(String,List) procedureName=",procedureName," param=",param);
            throw  new DaoException(e);
        } finally{
            if (proc != null) {
                try {
                    proc.close();
                    proc=null;
                } catch (SQLException e) {
                    Log.error(logger, e, "executeProcedure(String,List)" ,e.getMessage());
                    throw new DaoException(e);
                }
            }
        }
    }
    
    
    /**
     * 
     * 功能描述：执行返回结果集的存储过程
     * @param procedureName
     * @param params
     * @throws DaoException
     */
    public void executeResultProcedure(String procedureName,List<Object> params) throws DaoException{
        Log.debug(logger, "callResultProcedure(String,List,String[])-procedureName=",procedureName, new StringBuilder(" param=").append(params).toString());
        
        CallableStatement proc = null;
        try{
            proc = conn.prepareCall("{call "+procedureName+"}");
            
            for(int i= 0;i<params.size();i++){
                Object object = params.get(i);
                // A List entry marks an out-only cursor position: nothing is bound for it, and its
                // rows are read after execution.
                if(!(object instanceof List)){
                    proc.setObject(i+1, params.get(i));
                }
                // Every position, bound or not, is registered as an out parameter with the type
                // code for its entry.
                proc.registerOutParameter(i+1, DBOBeanTypes.getType(params.get(i)));
            }
            proc.execute();
            
            
            
            for(int i= 0;i<params.size();i++){
                Object object = params.get(i);
                if(object instanceof List){
                    List<Map<String, Object>> value=(List<Map<String, Object>>)object;
                    // The cursor out value is read as a ResultSet; its rows, keyed by lowercased
                    // column name, are appended to the caller's list without clearing it first.
                    ResultSet rs = (ResultSet)proc.getObject(i+1);
                    
                    ResultSetMetaData rsmd = rs.getMetaData();
                    int cols = rsmd.getColumnCount();
                    while (rs.next()) {
                        Map<String,Object> hash=new HashMap<String,Object>();
                        for (int j = 1; j <= cols; j++) {
                            String field = rsmd.getColumnName(j);
                            hash.put(field.toLowerCase(), rs.getObject(j));
                        }
                        value.add(hash);
                    }
                    if(rs != null){
                        rs.close();
                    }
                }else{
                	// Non-list entries are replaced by the out value at the same position.
                	params.set(i, proc.getObject(i+1));
                }
            }
        } catch (SQLException e) {
            Log.error(logger, e, "callResultProcedure(String,List,String[]) procedureName=",procedureName," param=",params);
            throw  new DaoException(e);
        }finally{
            if (proc != null) {
                try {
                    proc.close();
                    proc=null;
                } catch (SQLException e) {
                    Log.error(logger, e, "executeProcedure(String,List)" ,e.getMessage());
                    throw new DaoException(e);
                }
            }
        }

    }

    /**
     * Writes streams into LOB columns of one row in two steps: an UPDATE sets each named column to
     * the text of type.toString(), then a SELECT ... FOR UPDATE fetches the columns so each stream
     * can be copied into its LOB. Names and streams are paired by list position.
     */
    public boolean insertOracleByte(String table,String id,Object param,List<String> blobName,List<BufferedInputStream> inputStream,DBOBeanTypes.ORACLE_BYTE type) throws DaoException{
        // With no column names there is nothing to write; returning early also avoids building an
        // UPDATE with an empty SET list.
        if(blobName.size()<1)
            return true;

        // For example, blobName [A,B] on table T with key ID gives "UPDATE T SET A=x,B=x WHERE
        // ID=?", where x is type.toString().
        StringBuffer update=new StringBuffer("UPDATE ");
        update.append(table);
        update.append(" SET ");
        for (String blob : blobName) {
            update.append(blob);
            update.append("=");
            update.append(type.toString());
            update.append(",");
        }
        // The comma after the last column is dropped by cutting the final character.
        update=new StringBuffer(update.substring(0,update.length()-1));
        update.append(" WHERE ");
        update.append(id);
        update.append("=?");

        StringBuffer select=new StringBuffer("SELECT ");
        for (String blob : blobName) {
            select.append(blob);
            select.append(",");
        }
        select=new StringBuffer(select.substring(0,select.length()-1));
        select.append(" FROM ");
        select.append(table);
        select.append(" WHERE ");
        select.append(id);
        select.append("=?");
        // FOR UPDATE locks the selected row for the current transaction, so the LOB columns are
        // read with a lock held while the streams are written into them.
        select.append(" FOR UPDATE");

        PreparedStatement prep=null;
        PreparedStatement prepSelect=null;
        ResultSet rSet=null;

        try {
            prep=conn.prepareStatement(update.toString());
            prep.setObject(1, param);
            prep.executeUpdate();
            prep.close();

            prepSelect=conn.prepareStatement(select.toString());
            prepSelect.setObject(1, param);
            rSet=prepSelect.executeQuery();
            
            BufferedInputStream input=null;
            // Only the first row is used; the key value is expected to match one row.
            rSet.next();
            // Stream i goes to select column i+1, which is blobName entry i; a null stream leaves
            // that column as the UPDATE set it.
            for(int i=0;i<inputStream.size();i++){
                input=inputStream.get(i);
                if(input==null){
                    continue;
                }
                
                OutputStream os=null;
                
                // The switch picks the LOB kind from type; for any other kind os stays null and
                // the stream is skipped.
                switch(type){
                case BLOB:
                    BLOB blob=(BLOB) rSet.getBlob(i+1);
                    if(blob!=null)
                        os=blob.setBinaryStream(0L);
                    break;
                case CLOB:
                    CLOB clob=(CLOB) rSet.getClob(i+1);
                    if(clob!=null)
                        os=clob.getAsciiOutputStream(0L);
                    break;
                default:
                    break;
                }
                if(os != null){
                    BufferedOutputStream output=new BufferedOutputStream(os);
                    byte[] buff = new byte[2048];
                    int bytesRead;
                    // Data is copied in 2048-byte chunks until read returns -1 at the end of the
                    // stream.
                    while(-1 != (bytesRead = input.read(buff, 0, buff.length))) {
                        output.write(buff, 0, bytesRead);
                    }
                    // Closing the buffered output flushes the last chunk into the LOB; the
                    // caller's input stream is closed here once its data is written.
                    output.close();
                    input.close();

                }
            }
        } catch (SQLException e) {
            Log.error(logger, e, "insertOracleBlob(String, String, Object, String)",e.getMessage());
            throw  new DaoException(e);
        } catch (IOException ioe){
            Log.error(logger, ioe, "insertOracleBlob(String, String, Object, String)",ioe.getMessage());
            throw  new DaoException(ioe);
            
        } finally{
            try {
                if(rSet != null){
                    rSet.close();
                    rSet = null;
                }
                if(prep != null){
                    prep.close();
                    prep = null;
                }
                if(prepSelect != null){
                    prepSelect.close();
                    prepSelect=null;
                }
            } catch (SQLException e) {
                Log.error(logger, e, "insertOracleBlob(String, String, Object, String)",e.getMessage());
                throw  new DaoException(e);
            }

        }
        return true;
    }
    
    /**
     * Reads the named LOB columns of the first row matching id=param and returns each one's full
     * contents as bytes, keyed by the column name as given in blobName.
     */
    public Map<String, byte[]> getOracleByte(String table,String id,Object param,List<String> blobName,DBOBeanTypes.ORACLE_BYTE type) throws DaoException{
        StringBuffer sb=new StringBuffer("SELECT ");
        for (String blob : blobName) {
            sb.append(blob);
            sb.append(",");
        }
        // The trailing comma after the last column name is cut off before the FROM clause is
        // added.
        sb=new StringBuffer(sb.substring(0,sb.length()-1));
        sb.append(" FROM ");
        sb.append(table);
        sb.append(" WHERE ");
        sb.append(id);
        sb.append("=?");

        Map<String, byte[]> inputs=new HashMap<String, byte[]>();

        PreparedStatement prep=null;
        ResultSet rSet=null;

        try {
            prep=conn.prepareStatement(sb.toString());
            prep.setObject(1, param);

            rSet=prep.executeQuery();

            // Only the first matching row is read; column i+1 of the select is blobName entry i.
            rSet.next();
            byte[] content=null;
            int i=0;
            for(i=0;i<blobName.size();i++){
                InputStream lobStream=null;
                
                switch(type){
                case BLOB:
                    BLOB blob=(BLOB) rSet.getBlob(i+1);
                    // an empty column is left out of the result
                    if(blob==null)
                        continue;
                    lobStream=blob.getBinaryStream();
                    
                    break;
                case CLOB:
                    Clob clob=rSet.getClob(i+1);
                    if(clob==null)
                        continue;
                    lobStream= clob.getAsciiStream();
                    
                    break;
                default:
                    break;
                }
                // For a type other than BLOB or CLOB, lobStream stays null at this point.
                BufferedInputStream in=new BufferedInputStream(lobStream);
                // The stream is drained 1024 bytes at a time into a growing in-memory buffer, so
                // the whole LOB is held in memory.
                ByteArrayOutputStream out =new ByteArrayOutputStream( 1024 );
                byte[] temp =new byte[ 1024 ];
                int size=0;
                while ( (size=in.read(temp)) != -1) {
                    out.write(temp,0,size);
                }
                content=out.toByteArray();
                in.close();
                lobStream.close();
                out.flush();
                out.close();
                // The key is the name as passed in, not as the database reports it, so callers
                // look values up with the same spelling they used.
                inputs.put(blobName.get(i), content);
            }
            
        } catch (SQLException e) {
            Log.error(logger, e, "getOracleBlob(String, String, Object, String)",e.getMessage());
            throw new DaoException(e);
        } catch (IOException ioe){
            Log.error(logger, ioe, "getOracleBlob(String, String, Object, String)",ioe.getMessage());
            throw new DaoException(ioe);
        } finally{
            try {
                if(rSet != null){
                    rSet.close();
                    rSet = null;
                }
                if(prep != null){
                    prep.close();
                    prep=null;
                }
            } catch (SQLException e) {
                Log.error(logger, e, "insertOracleBlob(String, String, Object, String)",e.getMessage());
                throw  new DaoException(e);
            }

        }

        return inputs;
    }


    
    public Map<String, byte[]> getOracleBlob(String table,String id,Object param,List<String> blobName) throws DaoException{
        // Same as getOracleByte with the BLOB kind, which reads through BLOB.getBinaryStream.
        return getOracleByte(table, id, param, blobName, DBOBeanTypes.ORACLE_BYTE.BLOB);
    }
    
    /**
    *
    * 功能说明:插入Oracle的Blob对象
    *
    * @param table 表名
    * @param id 主键字段名
    * @param param 主键值
    * @param blobName 要操作的BLOB字段名
    * @param inputStream 要写入的数据流
    * @throws DaoException
    * @return
    */
    public boolean insertOracleBlob(String table,String id,Object param,List<String> blobName,List<BufferedInputStream> inputStream) throws DaoException {
        // Same as insertOracleByte with the BLOB kind, which writes through BLOB.setBinaryStream.
        return insertOracleByte(table,id,param,blobName,inputStream,DBOBeanTypes.ORACLE_BYTE.BLOB);
    }

    
    /**
    * 
    * 功能说明:设置PreparedStatement的参数
    * 
    * @param index 位置
    * @param prep PreparedStatement
    * @param obj 参数
    * @throws SQLException
    */
    private void setObject(int index,PreparedStatement prep,Object obj) throws SQLException{
        // A null value is bound with setObject and no type hint.
        if(obj == null){
            prep.setObject(index, null);
            return;
        }else if(Date.class.equals(obj.getClass())){
            prep.setTimestamp(index, new Timestamp(((Date)obj).getTime()));
            return;
        }else if(LinkWay.class.equals(obj.getClass())){
            // A LinkWay is bound as its toString text.
            prep.setString(index, ((LinkWay)obj).toString());
            return;
        }else{
            prep.setObject(index, obj);
        }
    }
    
    /**
    * 
    * 功能说明:判断有没有关闭连接
    * 
    */
    public boolean isConnection(){
        try {
            // A null connection, a closed one, or an error while checking all count as not
            // connected.
            if(conn == null || conn.isClosed())
                return false;
        } catch (SQLException e) {
            Log.error(logger, e, "isConnection()", e.getMessage());
            return false;
        }
        return true;
    }
    

    
    /**
    * 
    * 功能说明:根据表名获取此表的字段信息
    * 
    * @param typeName 类型
    * @param tableName 表名
    * @return 表字段信息
    * @throws DaoException
    */
    private Map<String, Table> getTable(String typeName,String tableName) throws DaoException{
        // Looks up tables or views of the given type in the connection user's schema and builds a
        // Table per object, with its fields, primary key name and key field, keyed by lowercased
        // object name.
        Map<String, Table> tableInfo = new HashMap<String, Table>();
        DatabaseMetaData meta=null;
        ResultSet rs=null;
        try {
            Table table;
            List<Field> cols;
            Field field;
            meta=conn.getMetaData();
            // The schema is the pool's user name in upper case; a null tableName passes null as
            // the name pattern, so every object of the type in that schema is returned.
            rs=meta.getTables(null, getDBConnInfo().getUserName().toUpperCase(), (tableName==null)?null:tableName.toUpperCase(), new String[]{typeName});
            while(rs.next()){
                table=new Table();
                table.setName(rs.getString(3));
                // Objects whose names contain "BIN$" are skipped and not put in the map.
                if(table.getName().indexOf("BIN$")!=-1)
                {
                    continue;
                }
                
                cols=new ArrayList<Field>();
                String key=null, pkname=null;
                ResultSet rskey=meta.getPrimaryKeys(null, rs.getString(2), table.getName());
                // For a key made of several columns, key and pkname end up holding the last row
                // returned, so only one column is kept as the key field.
                while(rskey.next()){
                    key=rskey.getString("COLUMN_NAME").toLowerCase();
                    pkname=rskey.getString("PK_NAME");
                }
                rskey.close();
                table.setPkname(pkname);

                ResultSet rsCols=meta.getColumns(null, rs.getString(2), table.getName(),null);
                while(rsCols.next()){
                    field=new Field();
                    field.setName(rsCols.getString("COLUMN_NAME").toLowerCase());
                    field.setLen(rsCols.getInt("COLUMN_SIZE"));
                    // Field types come from DBOBeanTypes.getFieldClassName, given the database
                    // type name and column size.
                    field.setType(DBOBeanTypes.getFieldClassName(rsCols.getString("TYPE_NAME"),field.getLen()));
                    // A column that maps to byte[] yields two fields: one under the column name
                    // typed as BufferedInputStream, added first, and the byte[] one renamed with a
                    // "_byte" suffix.
                    if("byte[]".equals(field.getType())){
                        Field streamField=new Field();
                        streamField.setName(field.getName());
                        streamField.setType(BufferedInputStream.class.getName());
                        cols.add(streamField);
                        
                        field.setName(field.getName()+"_byte");
                    }
                    field.setCn_name(rsCols.getString("REMARKS"));
                    
                    // The key match uses the field's current name, which for a byte[] column
                    // already carries the "_byte" suffix.
                    if(field.getName().equals(key)){
                        table.setPkfeld(field);
                    }
                    
                    cols.add(field);
                }
                rsCols.close();
                table.setFields(cols);
                // The name is lowercased only after the key and column lookups, which need the
                // name as the database returned it.
                table.setName(table.getName().toLowerCase());
                tableInfo.put(table.getName() , table);
            }
        } catch (SQLException e) {
            Log.error(logger, e, "getTable()", e.getMessage());
            throw new DaoException(e);
        } finally{
            if(rs != null){
                try {
                    rs.close();
                    rs = null;
                } catch (SQLException e) {
                    Log.error(logger, e, "getTable()", e.getMessage());
                    throw new DaoException(e);
                }
            }
        }
        return tableInfo;
    }
    
    /**
     * 
     * 功能说明:获取表的信息
     * 
     * @param tableName 表名
     * @return 表字段信息
     * @throws DaoException
     */
    public Map<String, Table> getTable(String tableName) throws DaoException{
        // Lists tables only; a null name returns every table in the user's schema.
        return getTable("TABLE", tableName);
    }
    
    /**
     * 
     * 功能说明:获取视图的信息
     * 
     * @param viewName 视图名
     * @return 表字段信息
     * @throws DaoException
     */
    public Map<String, Table> getView(String viewName) throws DaoException{
        // Lists views only, with the same field and key details built for tables.
        return getTable("VIEW", viewName);
    }

    /**
     * 
     * <p>Title: execute</p>
     * @param sql
     * @throws DaoException
     * @see com.pritator.framework.basic.dao.BasicDaoLogic#execute(java.lang.String)
     */
    public void execute(String sql) throws DaoException{
        Log.debug(logger, "execute(sql)- sqls=", sql);
        Statement statement = null;
        try{
            statement = conn.createStatement();
            // Runs one statement of any kind on the held connection; no parameters are bound and
            // any result is discarded.
            statement.execute(String.valueOf(sql));
        } catch (SQLException e) {
            Log.error(logger, e, "execute(String)"  , e.getMessage());
            throw new DaoException(e);
        }finally{
            if (statement != null) {
                try {
                    statement.close();
                    statement=null;
                } catch (SQLException e) {
                    Log.error(logger, e, "execute(String)" ,e.getMessage());
                    throw new DaoException(e);
                }
            }
        }
    }
}
