package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.dao.BasicDaoLogic;

import java.util.List;

/**
 * 
 * 说明：服务层接口
 * 
 */

public interface BasicServiceLogic<T> {

	/**
	 * Implementations may forward the dao to an inner delegate as well as storing it.
	 */
	void setBasicDao(BasicDaoLogic basicDao) ;

	/**
	 * Raw type: the delegate's element type is not checked against T.
	 */
	void setSuperService(SuperService superService);

	BasicDaoLogic getBasicDao();

	VoSqlHelper<T> getVoSqlHelper();

	/**
	 * Return type is Object, so callers must cast to whatever the dao produces.
	 */
	Object getSequences() throws ServiceException;

	/**
	 * True means operations run outside a transaction.
	 */
	void setNotTransation(boolean notTransation);

	boolean isNotTransation();


	/**
	 * 保存操作
	 * 
	 * @param vo
	 * @throws ServiceException
	 */
	 void insert(T vo, OtherParam otherParam) throws ServiceException;

	/**
	 * 保存BLOB数据
	 * 
	 * @param vo
	 * @throws ServiceException
	 */
	 void insertBlob(T vo, OtherParam otherParam) throws ServiceException;

	/**
	 * 保存ClOB数据
	 * 
	 * @param vo
	 * @throws ServiceException
	 */
	void insertClob(T vo, OtherParam otherParam) throws ServiceException;

	/**
	 * 批量保存数据
	 * 
	 * @param voList
	 * @param otherParam
	 * @throws ServiceException
	 */
	 void insert(List<T> voList, OtherParam otherParam) throws ServiceException;

	/**
	 * 根据主键更行对应字段
	 * 
	 * @param vo
	 * @param otherParam
	 * @throws ServiceException
	 */
	void updateByPk(T vo, OtherParam otherParam) throws ServiceException;

	/**
	 * BLOB variant of updateByPk; same key rules as the plain form.
	 */
	void updateBlobByPk(T vo, OtherParam otherParam) throws ServiceException;

	void updateClobByPk(T vo, OtherParam otherParam) throws ServiceException;

	/**
	 * fields lists the columns to write for every element of voList.
	 */
	void updateByPk(List<T> voList, List<String> fields, OtherParam otherParam) throws ServiceException;

	/**
	 * voList and whereVO are parallel lists; each voList entry is applied where its whereVO entry matches.
	 */
	void updateByVo(List<T> voList, List<T> whereVO, List<String> fields, OtherParam otherParam)
			throws ServiceException;

	/**
	 * whereFields limits which whereVO fields form the condition.
	 */
	void updateByVo(List<T> voList, List<T> whereVO, List<String> fields, List<String> whereFields,
			OtherParam otherParam) throws ServiceException;

	void deleteByPk(T vo, OtherParam otherParam) throws ServiceException;

	void deleteByPk(List<T> voList, OtherParam otherParam) throws ServiceException;

	/**
	 * Deletes rows matching the fields set in vo, so a vo with few fields set can match many rows.
	 */
	void deleteByVo(T vo, OtherParam otherParam) throws ServiceException;

	T findByPk(T vo, OtherParam otherParam) throws ServiceException;

	T findBlobByPk(T vo, OtherParam otherParam) throws ServiceException;

	T findClobByPk(T vo, OtherParam otherParam) throws ServiceException;

	T findByPk(T vo, List<String> fields, OtherParam otherParam) throws ServiceException;

	PageBean<T> queryForPageByVo(T vo, OtherParam otherParam) throws ServiceException;

	PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam) throws ServiceException;

	PageBean<T> queryForPageByVo(T vo, OtherParam otherParam, int currPage, int pageSize) throws ServiceException;

	/**
	 * isPage selects whether paging applies; its handling is left to the implementation.
	 */
	PageBean<T> queryForPageByVo(T vo, OtherParam otherParam, int currPage, int pageSize,
			boolean isPage) throws ServiceException;

	PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam, int currPage, int pageSize)
			throws ServiceException;

	PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam, int currPage, int pageSize,
			boolean isPage) throws ServiceException;

	/**
	 * Counts with the same vo matching as queryForPageByVo.
	 */
	int getCountByVo(T vo, OtherParam otherParam) throws ServiceException;

	void optimizationTable() throws ServiceException;

}
