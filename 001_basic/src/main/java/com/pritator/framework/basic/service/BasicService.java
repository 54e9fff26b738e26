/*
 * Generic service that forwards each data operation (insert, update, delete, find, paged query,
 * count, sequences and table optimization) unchanged to an injected SuperService. It returns the
 * delegate's result, and any ServiceException from the delegate propagates. The setters for the
 * DAO, VoSqlHelper and transaction flag store the value locally and push the same value into the
 * SuperService, so the two stay in step. The getters read back the local copies. Because of that
 * push, superService must already be set before those setters run.
 */
package com.pritator.framework.basic.service;

import com.pritator.framework.basic.bean.OtherParam;
import com.pritator.framework.basic.bean.PageBean;
import com.pritator.framework.basic.dao.BasicDaoLogic;
import com.pritator.framework.basic.spring.SpringAppContextHelper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 基础业务层，提供基本的方法公方调用，所有操作均委托给 SuperService
 *
 * @param <T> </T>
 * @see BasicServiceLogic
 */
@SuppressWarnings("unchecked")
public class BasicService<T> implements BasicServiceLogic<T>{
       /**
        * Required Spring injection; every delegating method and the three forwarding setters
        * dereference it, so a null here fails with NullPointerException on first use.
        */
       @Autowired(required=true)
	   private  SuperService<T> superService;
	   /**
	    * This class never calls the DAO itself; operations reach it only through the copy handed
	    * to superService.
	    */
	   protected BasicDaoLogic basicDao;
	   /**
	    * Returned by getVoSqlHelper; setVoSqlHelper passes the same instance to superService.
	    */
	   protected  VoSqlHelper<T> voSqlHelper;
	   /**
	    * Defaults to true until setNotTransation is called; this class only stores and forwards
	    * the flag and never reads it while delegating.
	    */
	   private   boolean notTransation = true;  //非事务处理
	

	 /**
	  * clazz only fixes the return type TT, and the bean is looked up by name alone. Because the
	  * cast is unchecked and erased, a wrong type surfaces as ClassCastException at the caller's
	  * assignment, not here.
	  */
	 protected static <TT> TT getBean(Class<TT> clazz,String beanName){
		    return (TT)SpringAppContextHelper.getBean(beanName);
	 }

	/**
	 * Not declared in BasicServiceLogic, so callers holding the interface type cannot reach it;
	 * the value is stored before it is forwarded.
	 */
	public void  setVoSqlHelper(VoSqlHelper<T> vsh) {
		this.voSqlHelper = vsh;
		this.superService.setVoSqlHelper(vsh);
	}

	@Override
	public void setBasicDao(BasicDaoLogic basicDao) {
		this.basicDao = basicDao;
		this.superService.setBasicDao(basicDao);
	}

	@Override
	public void setNotTransation(boolean notTransation) {
		this.notTransation = notTransation;
		this.superService.setNotTransation(notTransation);
	}

	/**
	 * Replaces the delegate without re-sending basicDao, voSqlHelper or notTransation, so a
	 * SuperService set after those setters keeps its own values; call this first, then the
	 * forwarding setters.
	 */
	@Override
	public void setSuperService(SuperService superService) {
		this.superService = superService;
	}

	@Override
	public BasicDaoLogic getBasicDao() {
		return this.basicDao;
	}

	@Override
	public boolean isNotTransation() {
		return this.notTransation;
	}

	@Override
	public VoSqlHelper<T> getVoSqlHelper() {
		return this.voSqlHelper;
	}

	@Override
	public Object getSequences() throws ServiceException {
		return this.superService.getSequences();
	}

	@Override
	public  void insert(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.insert(vo, otherParam);
	}

	@Override
	public void insertBlob(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.insertBlob(vo, otherParam);
	}

	@Override
	public void insertClob(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.insertClob(vo, otherParam);
	}

	@Override
	public void insert(List<T> voList, OtherParam otherParam)
			throws ServiceException {
		this.superService.insert(voList, otherParam);
		
	}

	@Override
	public void updateByPk(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.updateByPk(vo, otherParam);
		
	}

	@Override
	public void updateBlobByPk(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.updateBlobByPk(vo, otherParam);
		
	}

	@Override
	public void updateClobByPk(T vo, OtherParam otherParam)	throws ServiceException {
		this.superService.updateClobByPk(vo, otherParam);
		
	}

	@Override
	public void updateByPk(List<T> voList, List<String> fields,
			OtherParam otherParam) throws ServiceException {
		this.superService.updateByPk(voList, fields, otherParam);
		
	}

	@Override
	public void updateByVo(List<T> voList, List<T> whereVO, List<String> fields,
			OtherParam otherParam) throws ServiceException {
		this.superService.updateByVo(voList, whereVO, fields, otherParam);
		
	}

	@Override
	public void updateByVo(List<T> voList, List<T> whereVO, List<String> fields,
			List<String> whereFields, OtherParam otherParam)
			throws ServiceException {
		this.superService.updateByVo(voList, whereVO, fields, whereFields, otherParam);
		
	}

	@Override
	public void deleteByPk(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.deleteByPk(vo, otherParam);
		
	}

	@Override
	public void deleteByPk(List<T> voList, OtherParam otherParam) throws ServiceException {
		this.superService.deleteByPk(voList, otherParam);
		
	}

	@Override
	public void deleteByVo(T vo, OtherParam otherParam) throws ServiceException {
		this.superService.deleteByVo(vo, otherParam);
		
	}

	@Override
	public T findByPk(T vo, OtherParam otherParam) throws ServiceException {
	  return	this.superService.findByPk(vo, otherParam);
	}

	@Override
	public T findBlobByPk(T vo, OtherParam otherParam) throws ServiceException {
		return this.superService.findBlobByPk(vo, otherParam);
	}

	@Override
	public T findClobByPk(T vo, OtherParam otherParam) throws ServiceException {
	  return	this.superService.findClobByPk(vo, otherParam);
	}

	@Override
	public T findByPk(T vo, List<String> fields, OtherParam otherParam) throws ServiceException {
		return this.superService.findByPk(vo, fields, otherParam);
	}

	@Override
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam) throws ServiceException {
		return this.superService.queryForPageByVo(vo, otherParam);
	}

	@Override
	public PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam) throws ServiceException {
		return this.superService.queryForPageByVo(vo, fields, otherParam);
	}

	/**
	 * currPage and pageSize pass through unchecked; zero or negative values are not rejected in
	 * this class.
	 */
	@Override
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam, int currPage, int pageSize) throws ServiceException {
		return this.superService.queryForPageByVo(vo, otherParam, currPage, pageSize);
	}

	@Override
	public PageBean<T> queryForPageByVo(T vo, List<String> fields, OtherParam otherParam, int currPage, int pageSize) throws ServiceException {
		return this.superService.queryForPageByVo(vo, fields, otherParam, currPage, pageSize);
	}

	@Override
	public int getCountByVo(T vo, OtherParam otherParam) throws ServiceException {
		return this.superService.getCountByVo(vo, otherParam);
	}

	/**
	 * isPage is forwarded exactly as given; this class adds no paging logic of its own.
	 */
	@Override
	public PageBean<T> queryForPageByVo(T vo, OtherParam otherParam,
			int currPage, int pageSize, boolean isPage) throws ServiceException {
		return this.superService.queryForPageByVo(vo, otherParam, currPage, pageSize, isPage);
	}

	@Override
	public PageBean<T> queryForPageByVo(T vo, List<String> fields,
			OtherParam otherParam, int currPage, int pageSize, boolean isPage)
			throws ServiceException {
		return this.superService.queryForPageByVo(vo, fields, otherParam, currPage, pageSize, isPage);
	}

	@Override
	public void optimizationTable() throws ServiceException {
	this.superService.optimizationTable();
		
	}

}
