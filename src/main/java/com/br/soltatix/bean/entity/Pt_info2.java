/*
 * Carries a subset of the Pt_info string fields, without the limit, day, taste, upgrade or content
 * fields, and adds a no_support_list of strings. As in Pt_info, getPt_icon, getPt_color and
 * getPt_type replace null with "1", "38c38e" and "-1" and store it, while every other getter
 * returns its field unchanged.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Pt_info2 {

	private String api;
	private String banklist_url;
	private String pt_info;
	private String pt_name;
	private String pt_url;
	private String pt_points;
	private String show_points;
	private String need_bank_card;
	private String code_url;
	private String pt_type;
	private String pt_icon;
	private String pt_color;
	private String pt_short_name;
	/**
	 * Stored and returned by reference; it is null until set, and getNo_support_list does not
	 * substitute an empty list.
	 */
	private ArrayList<String> no_support_list;

	public ArrayList<String> getNo_support_list() {
		return no_support_list;
	}

	public void setNo_support_list(ArrayList<String> no_support_list) {
		this.no_support_list = no_support_list;
	}

	public String getCode_url() {
		return code_url;
	}

	public void setCode_url(String code_url) {
		this.code_url = code_url;
	}

	public String getPt_icon() {
		// Null becomes "1" and is stored, so the field is non-null from the first read onward.
		if (pt_icon == null) {
			pt_icon = "1";
		}
		return pt_icon;
	}

	public void setPt_icon(String pt_icon) {
		this.pt_icon = pt_icon;
	}

	public String getPt_color() {
		if (pt_color == null) {
			pt_color = "38c38e";
		}
		return pt_color;
	}

	public void setPt_color(String pt_color) {
		this.pt_color = pt_color;
	}

	public String getNeed_bank_card() {
		return need_bank_card;
	}

	public void setNeed_bank_card(String need_bank_card) {
		this.need_bank_card = need_bank_card;
	}

	public String getPt_type() {
		// An unset type reads as "-1", the same as Pt_info.getPt_type, so both classes can be
		// checked the same way.
		if (pt_type == null) {
			pt_type = "-1";
		}
		return pt_type;
	}

	public void setPt_type(String pt_type) {
		this.pt_type = pt_type;
	}

	public String getPt_url() {
		return pt_url;
	}

	public void setPt_url(String pt_url) {
		this.pt_url = pt_url;
	}

	public String getPt_info() {
		return pt_info;
	}

	public void setPt_info(String pt_info) {
		this.pt_info = pt_info;
	}

	public String getPt_name() {
		return pt_name;
	}

	public void setPt_name(String pt_name) {
		this.pt_name = pt_name;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getBanklist_url() {
		return banklist_url;
	}

	public void setBanklist_url(String banklist_url) {
		this.banklist_url = banklist_url;
	}

	public String getPt_points() {
		return pt_points;
	}

	public void setPt_points(String pt_points) {
		this.pt_points = pt_points;
	}

	public String getShow_points() {
		return show_points;
	}

	public void setShow_points(String show_points) {
		this.show_points = show_points;
	}

	public String getPt_short_name() {
		return pt_short_name;
	}

	public void setPt_short_name(String pt_short_name) {
		this.pt_short_name = pt_short_name;
	}

}
