/*
 * Static wrappers over a log4j Logger that concatenate their arguments into one message. debug and
 * info check the level first, so the joining is skipped when that level is off, while warn and
 * error always join.
 */
package com.pritator.framework.unitl;

import org.apache.log4j.Logger;

/**
 * 日志工具，多个参数连接成一条信息
 */
public class Log {

	public static void debug(Logger logger, Object... msg) {
		if (logger.isDebugEnabled()) {
			logger.debug(join(msg));
		}
	}

	public static void info(Logger logger, Object... msg) {
		if (logger.isInfoEnabled()) {
			logger.info(join(msg));
		}
	}

	public static void warn(Logger logger, Object... msg) {
		logger.warn(join(msg));
	}

	public static void error(Logger logger, Object... msg) {
		logger.error(join(msg));
	}

	public static void error(Logger logger, Throwable e, Object... msg) {
		logger.error(join(msg), e);
	}

	private static String join(Object... msg) {
		StringBuilder str = new StringBuilder();
		if (msg != null) {
			for (Object obj : msg) {
				// StringBuilder.append writes a null argument as the text null.
				str.append(obj);
			}
		}
		return str.toString();
	}
}
