/*
 * Mutable holder for a table's name, primary key column name, primary key Field and list of Field
 * entries; each setter keeps the reference it is given.
 */
package com.pritator.framework.basic.dao;

import java.util.List;

/**
 * 数据库表实体类
 * 
 */
public class Table {
	private String name;
	private String pkname;
	private Field pkfeld;
	private List<Field> fields;

	public String getName() {
		return name;
	}

	public String getPkname() {
		return pkname;
	}

	public void setPkname(String pkname) {
		this.pkname = pkname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Field getPkfeld() {
		return pkfeld;
	}

	public void setPkfeld(Field field) {
		this.pkfeld = field;
	}

	public List<Field> getFields() {
		return fields;
	}

	public void setFields(List<Field> fields) {
		this.fields = fields;
	}

}
