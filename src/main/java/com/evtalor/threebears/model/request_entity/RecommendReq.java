/*
 * Extends CommonTypeReq with first_id, a single string with a plain getter and setter.
 */
package com.evtalor.threebears.model.request_entity;

public class RecommendReq extends CommonTypeReq {
	private String first_id; // 最新一条资讯ID

	public String getFirst_id() {
		return first_id;
	}

	public void setFirst_id(String first_id) {
		this.first_id = first_id;
	}
	
}
