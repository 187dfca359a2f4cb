/*
 * Mutable bean that bundles a Mer_profile object with four string fields; each accessor reads or
 * writes its field directly, with no validation and no defaults.
 */
package com.br.soltatix.bean.entity;

public class Merchant {

	private Mer_profile mer_profile;
	/**
	 * Kept as a String rather than a number, so any arithmetic on it must first parse the text and
	 * handle null or malformed values.
	 */
	private String mer_money;
	private String qrcode_url;
	/**
	 * A flag stored as text; this class gives its values no meaning and does not restrict them.
	 */
	private String if_up_mer;
	private String mer_status;

	public Mer_profile getMer_profile() {
		return mer_profile;
	}

	public void setMer_profile(Mer_profile mer_profile) {
		this.mer_profile = mer_profile;
	}

	public String getMer_money() {
		return mer_money;
	}

	public void setMer_money(String mer_money) {
		this.mer_money = mer_money;
	}

	public String getQrcode_url() {
		return qrcode_url;
	}

	public void setQrcode_url(String qrcode_url) {
		this.qrcode_url = qrcode_url;
	}

	public String getIf_up_mer() {
		return if_up_mer;
	}

	public void setIf_up_mer(String if_up_mer) {
		this.if_up_mer = if_up_mer;
	}

	public String getMer_status() {
		return mer_status;
	}

	public void setMer_status(String mer_status) {
		this.mer_status = mer_status;
	}

}
