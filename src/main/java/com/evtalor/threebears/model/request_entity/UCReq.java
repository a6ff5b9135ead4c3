/*
 * Collects eight string fields describing a device, a user and the client environment: IDFA,
 * device id, user id and name, channel, system and app versions, and network type. Each field has
 * only a plain getter and setter, and the accessors appear in a different order from the fields.
 * No constructor is declared, so an instance starts with every field null, and callers fill in the
 * ones they know.
 */
package com.evtalor.threebears.model.request_entity;

public class UCReq {

	private String idfa; // (String): IDFA
	private String device_id; // (String): 设备号

	private String user_id; // (String): 用户ID
	private String name; // (String): 用户名

	private String channel_id; // (String): 渠道
	private String sys_version; // (String): 手机版本
	private String app_version; // (String): app版本
	private String net_type; // (String): 网络类型

	public String getDevice_id() {
		return device_id;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSys_version() {
		return sys_version;
	}

	public void setSys_version(String sys_version) {
		this.sys_version = sys_version;
	}

	public String getNet_type() {
		return net_type;
	}

	public void setNet_type(String net_type) {
		this.net_type = net_type;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

}
