/*
 * Groups the three optional strings of a third-party login, settable all at once through the
 * constructor or one at a time through setters.
 */
package com.evtalor.threebears.model.request_entity;

public class LoginByThirdData {

	private String source; // (string,optional): 第三方渠道
	private String source_id; // (string,optional): 第三方渠道用户唯一ID
	private String union_id; // (string,optional): 微信的unionid,


	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public String getUnion_id() {
		return union_id;
	}

	public void setUnion_id(String union_id) {
		this.union_id = union_id;
	}

	/**
	 * As the only constructor, it requires all three arguments, so callers with a missing part
	 * pass null for it.
	 */
	public LoginByThirdData(String source, String source_id, String union_id) {
		super();
		this.source = source;
		this.source_id = source_id;
		this.union_id = union_id;
	}

	/**
	 * Each value is quoted, so a null prints as source='null'.
	 */
	@Override public String toString() {
		return "LoginByThirdData{" +
				"source='" + source + '\'' +
				", source_id='" + source_id + '\'' +
				", union_id='" + union_id + '\'' +
				'}';
	}
}
