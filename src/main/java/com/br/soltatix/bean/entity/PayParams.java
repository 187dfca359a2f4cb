/*
 * Bundles ten string fields for a payment request: bank, card_name and mobile, order_sn and
 * order_type, card_no, and the separate credit_no, credit_year, credit_cvv and credit_mobile
 * group. Each accessor stores or returns its field unchanged, so callers must do any formatting
 * and validation, and unset fields read as null.
 */
package com.br.soltatix.bean.entity;

public class PayParams {

	private String bank;
	private String card_name;
	private String mobile;
	private String order_sn;
	private String order_type;
	private String credit_no;
	/**
	 * Held as plain text; this class imposes no length or format, so the form it takes is set by
	 * whoever fills it.
	 */
	private String credit_year;
	private String credit_cvv;
	private String credit_mobile;
	/**
	 * card_no is independent of credit_no; setting one never changes the other.
	 */
	private String card_no;

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCard_name() {
		return card_name;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrder_type() {
		return order_type;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public String getCredit_no() {
		return credit_no;
	}

	public void setCredit_no(String credit_no) {
		this.credit_no = credit_no;
	}

	public String getCredit_year() {
		return credit_year;
	}

	public void setCredit_year(String credit_year) {
		this.credit_year = credit_year;
	}

	public String getCredit_cvv() {
		return credit_cvv;
	}

	public void setCredit_cvv(String credit_cvv) {
		this.credit_cvv = credit_cvv;
	}

	public String getCredit_mobile() {
		return credit_mobile;
	}

	public void setCredit_mobile(String credit_mobile) {
		this.credit_mobile = credit_mobile;
	}

	public String getCard_no() {
		return card_no;
	}

	public void setCard_no(String card_no) {
		this.card_no = card_no;
	}

}
