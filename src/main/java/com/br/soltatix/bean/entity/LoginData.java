/*
 * Groups what a login hands back as held here: an access token, a User_profile, the GlobalInfo
 * settings and a MsgData message, each with a plain getter and setter.
 */
package com.br.soltatix.bean.entity;

public class LoginData {
	private String access_token;
	private User_profile profile;
	private GlobalInfo global;
	private MsgData message;

	public String getAccess_token() {
		return access_token;
	}
	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}
	public User_profile getProfile() {
		return profile;
	}
	public void setProfile(User_profile profile) {
		this.profile = profile;
	}
	public GlobalInfo getGlobal() {
		return global;
	}
	public void setGlobal(GlobalInfo global) {
		this.global = global;
	}
	/**
	 * Leaves message out and embeds profile and global through their own toString, so GlobalInfo's
	 * partial field list appears here.
	 */
	@Override
	public String toString() {
		return "LoginData [access_token=" + access_token + ", profile=" + profile + ", global="
				+ global + "]";
	}
	public MsgData getMessage() {
		return message;
	}
	public void setMessage(MsgData message) {
		this.message = message;
	}
	
	
	
}
