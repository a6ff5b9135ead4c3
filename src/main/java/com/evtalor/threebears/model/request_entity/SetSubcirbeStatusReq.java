/*
 * Wraps one list of CommonSetStatusBean named order; it has no add method, so callers must supply
 * the whole list through setOrder.
 */
package com.evtalor.threebears.model.request_entity;

import com.evtalor.threebears.model.entity.CommonSetStatusBean;

import java.util.List;

public class SetSubcirbeStatusReq {

	private List<CommonSetStatusBean> order;

	public List<CommonSetStatusBean> getOrder() {
		return order;
	}

	public void setOrder(List<CommonSetStatusBean> order) {
		this.order = order;
	}
}
