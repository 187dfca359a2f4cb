/*
 * Describes one fee option: id and name pairs prefixed pt and ct, a rate, a fixed fee, max and min
 * bounds, an api value and a description. Every field is a String with a plain getter and setter
 * and no default. Callers must parse fee_rate, fee_static, max and min before doing arithmetic,
 * and must handle null for any value never set.
 */
package com.br.soltatix.bean.entity;

import java.io.Serializable;

public class fee_rateInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps instances serialized by an earlier build readable by a later
	 * one, as long as field changes stay compatible with Java serialization.
	 */
	private static final long serialVersionUID = 1L;
	private String ptid;
    private String pt_name;
    private String ctid;
    private String ct_name;
    private String fee_rate;
    private String fee_static;
    private String max;
    private String min;
    private String api;
    private String ct_desc;
	
	

	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public String getPt_name() {
		return pt_name;
	}

	public void setPt_name(String pt_name) {
		this.pt_name = pt_name;
	}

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

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getCt_desc() {
		return ct_desc;
	}

	public void setCt_desc(String ct_desc) {
		this.ct_desc = ct_desc;
	}
}
