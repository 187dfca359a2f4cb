package com.br.soltatix.bean.entity;

/**
 * One settlement type of a payment channel with its fee and limits.
 */
public class Ct_info {

	private String ctid;
	private String ct_name;
	private String fee_rate;
	private String fee_static;
	private String min;
	private String max;
	private String ptid;

	public String getCtid() {
		return ctid;
	}

	public void setCtid(String ctid) {
		this.ctid = ctid;
	}

	public String getCt_name() {
		return ct_name;
	}

	public void setCt_name(String ct_name) {
		this.ct_name = ct_name;
	}

	public String getFee_rate() {
		return fee_rate;
	}

	public void setFee_rate(String fee_rate) {
		this.fee_rate = fee_rate;
	}

	public String getFee_static() {
		return fee_static;
	}

	public void setFee_static(String fee_static) {
		this.fee_static = fee_static;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

}
