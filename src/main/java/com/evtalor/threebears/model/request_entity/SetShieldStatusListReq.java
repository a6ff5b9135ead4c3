/*
 * Gathers CommonSetStatusBean entries into a block list that add creates on first use.
 */
package com.evtalor.threebears.model.request_entity;

import com.evtalor.threebears.model.entity.CommonSetStatusBean;

import java.util.ArrayList;
import java.util.List;

public class SetShieldStatusListReq {

	
	private List<CommonSetStatusBean> block;
	
	/**
	 * The list stays null until the first add or setBlock call; each add appends, keeping
	 * duplicates and insertion order.
	 */
	public void add(CommonSetStatusBean e){
		if (block == null){
			block = new ArrayList<>();
		}
		block.add(e);
	}

	public List<CommonSetStatusBean> getBlock() {
		return block;
	}

	public void setBlock(List<CommonSetStatusBean> block) {
		this.block = block;
	}

}
