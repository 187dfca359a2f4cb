/*
 * Holds account, status, title and notice strings plus an AliPayInfo under app. Every accessor
 * reads or writes its field directly with no defaulting, so any unset field reads as null and
 * status values stay text for the caller to compare.
 */
package com.br.soltatix.bean.entity;

/**
 * 支付接口的返回data
 */
public class AlipayData{

	private String ali_account;
	private String ali_status;
	private String ali_title;
	private String ali_notice_status;
	private String ali_notice;
	private String show_alipay_in;
	/**
	 * The only field that is not a String; getApp returns the stored AliPayInfo reference.
	 */
	private AliPayInfo app;
	
	public AliPayInfo getApp() {
		return app;
	}
	public void setApp(AliPayInfo app) {
		this.app = app;
	}
	public String getShow_alipay_in() {
		return show_alipay_in;
	}
	public void setShow_alipay_in(String show_alipay_in) {
		this.show_alipay_in = show_alipay_in;
	}
	public String getAli_notice() {
		return ali_notice;
	}
	public void setAli_notice(String ali_notice) {
		this.ali_notice = ali_notice;
	}
	public String getAli_notice_status() {
		return ali_notice_status;
	}
	public void setAli_notice_status(String ali_notice_status) {
		this.ali_notice_status = ali_notice_status;
	}
	public String getAli_title() {
		return ali_title;
	}
	public void setAli_title(String ali_title) {
		this.ali_title = ali_title;
	}
	public String getAli_account() {
		return ali_account;
	}
	/**
	 * The parameter name differs from the field, but the value lands in ali_account, so
	 * getAli_account returns it.
	 */
	public void setAli_account(String ali_accout) {
		this.ali_account = ali_accout;
	}
	public String getAli_status() {
		return ali_status;
	}
	public void setAli_status(String ali_status) {
		this.ali_status = ali_status;
	}
	
	
}
