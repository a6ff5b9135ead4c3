/*
 * Pairs a phone number with an SMS verification code for a phone login, both set by the sole
 * two-argument constructor and changeable through setters.
 */
package com.evtalor.threebears.model.request_entity;

public class PhoneLoginReq {

	
	public PhoneLoginReq(String username, String verify_code) {
		super();
		this.username = username;
		this.verify_code = verify_code;
	}
	private String username; // (string,optional): 手机号码,
	private String verify_code; // (string,optional): 短信验证码,
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getVerify_code() {
		return verify_code;
	}
	public void setVerify_code(String verify_code) {
		this.verify_code = verify_code;
	}
	
}
