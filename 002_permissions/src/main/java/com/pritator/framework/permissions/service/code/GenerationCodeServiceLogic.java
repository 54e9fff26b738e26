/*
 * Declares the two metadata lookups, the tables and the views of a schema, each returned as a map
 * of Table objects, with failures reported as ServiceException.
 */
package com.pritator.framework.permissions.service.code;

import com.pritator.framework.basic.dao.Table;
import com.pritator.framework.basic.service.ServiceException;

import java.util.Map;

public interface GenerationCodeServiceLogic {
	public Map<String,Table> getTable(String schema) throws ServiceException;
	public Map<String,Table> getView(String schema) throws ServiceException;
}
