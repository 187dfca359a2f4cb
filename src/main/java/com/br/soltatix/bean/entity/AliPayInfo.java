package com.br.soltatix.bean.entity;

/**
 * Alipay app merchant data of the profile; status is its review state.
 */
public class AliPayInfo {

	private String status;
	private String mer_name;
	private String mer_addr;
	private String ser_phone;
	private String category;
	private String number;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMer_name() {
		return mer_name;
	}

	public void setMer_name(String mer_name) {
		this.mer_name = mer_name;
	}

	public String getMer_addr() {
		return mer_addr;
	}

	public void setMer_addr(String mer_addr) {
		this.mer_addr = mer_addr;
	}

	public String getSer_phone() {
		return ser_phone;
	}

	public void setSer_phone(String ser_phone) {
		this.ser_phone = ser_phone;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
