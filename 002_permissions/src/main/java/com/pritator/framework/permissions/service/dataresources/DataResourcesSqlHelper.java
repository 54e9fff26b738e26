/*
 * Adapts the generic SQL helper to DataResourcesVO: the base class is built from the VO class, and
 * these overrides supply the entity-specific parts, namely the table, key column, key type and
 * sequence.
 */
package com.pritator.framework.permissions.service.dataresources;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.service.ServiceException;
import com.pritator.framework.basic.service.VoSqlHelper;

import java.util.Map;

/**
 * 数据资源表SQLHelper
 */
public class DataResourcesSqlHelper extends VoSqlHelper<DataResourcesVO> {

	/**
	 * Instantiates a new data resources sql helper.
	 * 
	 * @throws ServiceException
	 *             the exception
	 */
	public DataResourcesSqlHelper() throws ServiceException {
		super(DataResourcesVO.class);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.pritator.framework.basic.service.VoSqlHelper#getEntityName()
	 */
	@Override
	public String getEntityName() {
		// Table that DataResourcesVO rows are read from and written to.
		return "sys_dataresourcesinfo";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pritator.framework.basic.service.VoSqlHelper#getIDName()
	 */
	@Override
	public String getIDName() {
		// Key column, matching the data_id field of the VO.
		return "data_id";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pritator.framework.basic.service.VoSqlHelper#getSequences()
	 */
	@Override
	public String getSequences() {
		// Sequence name handed to the base helper for this entity.
		return "seq_sys_dataresourcesinfo";
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.pritator.framework.basic.service.VoSqlHelper#getSpecialSql(java.
	 * lang.Object, com.pritator.framework.basic.bean.OtherParam)
	 */
	@Override
	public Map<String, String> getSpecialSql(DataResourcesVO vo,
			OtherParam otherParam) {
		// Returns null, supplying no special SQL fragments for this entity rather than an empty
		// map.
		return null;
	}

	@Override
	public Class<?> getIDClass() {
		// Matches the Long type of data_id in DataResourcesVO.
		return Long.class;
	}
}
