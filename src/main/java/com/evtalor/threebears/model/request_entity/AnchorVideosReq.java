/*
 * Extends CommonReq with one string, cate_id, read and set through a plain accessor pair.
 */
package com.evtalor.threebears.model.request_entity;

public class AnchorVideosReq extends CommonReq {


	private String cate_id;



	public String getCate_id() {
		return cate_id;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
}
