/*
 * Carries one page of a query result together with the paging figures around it. Every value is a
 * plain field set by the caller and nothing is computed here, so pageNum, dataSize and recordsRows
 * agree with data only if whoever fills the bean sets them together.
 */
package com.pritator.framework.basic.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页查询结果
 * 
 * @param <T> VO类型
 */
public class PageBean<T> {
	/** 当前页号 */
	private int currentPage = 1;
	/** 每页记录数 */
	private int pageSize;
	/** 总页数 */
	private int pageNum;
	/** 总记录数 */
	private int recordsRows;
	/** 本页记录数 */
	private int dataSize;
	/** 本页数据 */
	private List<T> data = new ArrayList<T>();

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getRecordsRows() {
		return recordsRows;
	}

	public void setRecordsRows(int recordsRows) {
		this.recordsRows = recordsRows;
	}

	public int getDataSize() {
		return dataSize;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public List<T> getData() {
		return data;
	}

	/**
	 * Stores the list as given and leaves dataSize unchanged, so dataSize has to be set separately
	 * to match.
	 */
	public void setData(List<T> data) {
		this.data = data;
	}
}
