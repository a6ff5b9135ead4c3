/*
 * Carries four parsing settings, two strings and two ints, each behind a plain getter and setter;
 * until set, the ints read 0 and the strings read null.
 */
package com.evtalor.threebears.model.entity;

public class VideoConfigBean {

	private String code; // (String, optional): 解析代码或页面代码地址,
	private int source_id; // (int):内容来源ID
	private String page_link; // (String):解析页面地址URL
	/**
	 * Kept as an int here, while VideoPlayerPageInfo stores parse_order as a String.
	 */
	private int parse_order;// (int):解析方式


	public int getParse_order() {
		return parse_order;
	}

	public void setParse_order(int parse_order) {
		this.parse_order = parse_order;
	}

	public String getPage_link() {
		return page_link;
	}

	public void setPage_link(String page_link) {
		this.page_link = page_link;
	}

	public int getSource_id() {
		return source_id;
	}

	public void setSource_id(int source_id) {
		this.source_id = source_id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
