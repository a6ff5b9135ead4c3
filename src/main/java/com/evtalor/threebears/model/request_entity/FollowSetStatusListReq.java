/*
 * Collects CommonSetStatusBean entries in a follow list, which add creates lazily.
 */
package com.evtalor.threebears.model.request_entity;

import com.evtalor.threebears.model.entity.CommonSetStatusBean;

import java.util.ArrayList;
import java.util.List;

public class FollowSetStatusListReq {

	private List<CommonSetStatusBean> follow;


	/**
	 * Builds an ArrayList on the first call, so the list is null until something is added; null
	 * entries and duplicates are appended as given.
	 */
	public void add(CommonSetStatusBean e){
		if (follow == null){
			follow = new ArrayList<>();
		}
		follow.add(e);
	}
	public List<CommonSetStatusBean> getFollow() {
		return follow;
	}

	public void setFollow(List<CommonSetStatusBean> follow) {
		this.follow = follow;
	}
}
