/*
 * Wraps one WeChat account string with a plain getter and setter.
 */
package com.br.soltatix.bean.entity;

public class WXName_Data {
	private String wx_account;

	public String getWx_account() {
		return wx_account;
	}

	public void setWx_account(String wx_account) {
		this.wx_account = wx_account;
	}
	
}
