/*
 * Checked Throwable for database failures that keeps only a message string; getMessage builds its
 * text from a fixed prefix plus that string.
 */
package com.pritator.framework.basic.dao;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * Dao 层异常处理类,所有操作底层数据库方法均向上抛出此异常<br>
 * 异常信息仅包含实际含义信息,不包含代码所在位置<br>
 * *注意:定义为Throwable类,可&quot;更友好&quot;的处理错误信息<br>
 * 
 */
public class DaoException extends Throwable implements Serializable {

	private static final long serialVersionUID = 1L;
	private String msg;

	public DaoException() {
	}

	public DaoException(String msg) {
		this.msg = msg;
	}

	/**
	 * The cause's message is appended with no separator, and the cause itself is not passed to
	 * Throwable, so getCause() returns null.
	 */
	public DaoException(String msg, Throwable e) {
		this.msg = msg + e.getMessage();
	}

	public DaoException(Throwable e) {
		this.msg = e.getMessage();
	}

	public DaoException(SQLException e) {
		this.msg = e.getMessage();
	}

	public DaoException(String msg, SQLException e) {
		this.msg = msg + e.getMessage();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Throwable#getMessage()
	 */
	@Override
	public String getMessage() {
		// With the no-argument constructor msg is null, and StringBuffer appends it as the text
		// null.
		StringBuffer message = new StringBuffer();
		message.append("数据执行异常,调试信息:");
		message.append(this.msg);
		return message.toString();
	}

}
