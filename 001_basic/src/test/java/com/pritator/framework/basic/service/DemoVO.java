/*
 * Test bean holding id, name and created; each setter stores its argument as given, so created
 * shares the caller's Date object.
 */
package com.pritator.framework.basic.service;

import java.util.Date;

public class DemoVO {
	private Integer id;
	private String name;
	private Date created;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
