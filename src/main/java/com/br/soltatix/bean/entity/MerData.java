/*
 * Holds three string fields, one status and two URLs, each read and written directly through its
 * getter and setter with no checks.
 */
package com.br.soltatix.bean.entity;

public class MerData {

	/**
	 * No getter here replaces a null with a default, so an unset field always reads back as null.
	 */
	private String mer_status;
	private String expand_url;
	private String short_url;

	public String getMer_status() {
		return mer_status;
	}

	public void setMer_status(String mer_status) {
		this.mer_status = mer_status;
	}

	public String getExpand_url() {
		return expand_url;
	}

	public void setExpand_url(String expand_url) {
		this.expand_url = expand_url;
	}

	public String getShort_url() {
		return short_url;
	}

	public void setShort_url(String short_url) {
		this.short_url = short_url;
	}

}
