package com.br.soltatix.bean.entity;

/**
 * Merchant profile of a card opening.
 */
public class MM_Profile {

	private String mer_name;
	private String mer_addr;
	private String mer_img;
	private String ser_phone;
	private String category_id;
	private String category_desc;
	private String card_num;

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

	public String getMer_img() {
		return mer_img;
	}

	public void setMer_img(String mer_img) {
		this.mer_img = mer_img;
	}

	public String getSer_phone() {
		return ser_phone;
	}

	public void setSer_phone(String ser_phone) {
		this.ser_phone = ser_phone;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCategory_desc() {
		return category_desc;
	}

	public void setCategory_desc(String category_desc) {
		this.category_desc = category_desc;
	}

	public String getCard_num() {
		return card_num;
	}

	public void setCard_num(String card_num) {
		this.card_num = card_num;
	}

}
