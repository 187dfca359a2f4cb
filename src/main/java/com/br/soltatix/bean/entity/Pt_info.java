/*
 * Mutable bean of string settings plus a list of Ct_info entries. Most getters return their field
 * unchanged, but getPt_icon, getPt_color, getPt_type, getPt_taste, getPt_upgrade and
 * getPt_type_icon replace null with a fixed default and store it. Numeric-looking fields such as
 * min, max, day_min and day_max stay strings, so callers must parse them before comparing. The
 * list is handed out and stored by reference.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Pt_info {

	/**
	 * min and max, like day_min and day_max, are kept as text; no getter parses them or checks
	 * that min is not above max.
	 */
	private String min;
	private String max;
	private String api;
	private String banklist_url;
	/**
	 * This field shares the class name; getPt_info returns this string, not a Pt_info object.
	 */
	private String pt_info;
	private String pt_name;
	private String day_min;
	private String day_max;
	private String pt_url;
	private String pt_upgrade;
	private String pt_points;
	private String show_points;
	/**
	 * Stored and returned as the same ArrayList reference, and null when never set.
	 */
	private ArrayList<Ct_info> ct_info;
	private String need_bank_card;
	private String code_url;
	private String pt_type;
	private String pt_icon;
	private String pt_color;
	private String day_limit;
	private String pt_taste;
	private String pt_type_icon;
	private String pt_type_name;
	private String desc_img_url;
	private String limit_content;
	private String rate_content;
	private String hint_content;
	private String hint_content_color;
	private String pt_short_name;

	public String getCode_url() {
		return code_url;
	}

	public void setCode_url(String code_url) {
		this.code_url = code_url;
	}

	public String getPt_icon() {
		// Null becomes "1" and is saved in the field, so later reads return "1" without the check
		// firing again.
		if (pt_icon == null) {
			pt_icon = "1";
		}
		return pt_icon;
	}

	/**
	 * Passing null here means the next getPt_icon call writes the "1" default back; the other
	 * defaulted setters behave the same way.
	 */
	public void setPt_icon(String pt_icon) {
		this.pt_icon = pt_icon;
	}

	public String getPt_color() {
		// Null becomes "38c38e" and is stored, so every later read returns that same text until
		// setPt_color changes it.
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
		// Null becomes "-1", so callers comparing pt_type can test for "-1" instead of null.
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

	public String getPt_taste() {
		// Null becomes "0" and is written back, following the same lazy-default pattern as the
		// other defaulted getters.
		if (pt_taste == null) {
			pt_taste = "0";
		}
		return pt_taste;
	}

	public void setPt_taste(String pt_taste) {
		this.pt_taste = pt_taste;
	}

	public String getPt_upgrade() {
		// Uses the same "-1" default as getPt_type, so after this call a caller cannot tell an
		// unset value from a "-1" that was set explicitly.
		if (pt_upgrade == null) {
			pt_upgrade = "-1";
		}
		return pt_upgrade;
	}

	public void setPt_upgrade(String pt_upgrade) {
		this.pt_upgrade = pt_upgrade;
	}

	public String getDay_limit() {
		return day_limit;
	}

	public void setDay_limit(String day_limit) {
		this.day_limit = day_limit;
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

	public String getDay_max() {
		return day_max;
	}

	public void setDay_max(String day_max) {
		this.day_max = day_max;
	}

	public String getDay_min() {
		return day_min;
	}

	public void setDay_min(String day_min) {
		this.day_min = day_min;
	}

	/**
	 * Returns the stored list itself, so adding or removing items through it changes this object's
	 * contents.
	 */
	public ArrayList<Ct_info> getCt_info() {
		return ct_info;
	}

	public void setCt_info(ArrayList<Ct_info> ct_info) {
		this.ct_info = ct_info;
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

	public String getPt_type_icon() {
		// Null becomes "1", the same default that getPt_icon uses.
		if (pt_type_icon == null) {
			pt_type_icon = "1";
		}
		return pt_type_icon;
	}

	public void setPt_type_icon(String pt_type_icon) {
		this.pt_type_icon = pt_type_icon;
	}

	public String getPt_type_name() {
		return pt_type_name;
	}

	public void setPt_type_name(String pt_type_name) {
		this.pt_type_name = pt_type_name;
	}

	public String getDesc_img_url() {
		return desc_img_url;
	}

	public void setDesc_img_url(String desc_img_url) {
		this.desc_img_url = desc_img_url;
	}

	public String getLimit_content() {
		return limit_content;
	}

	public void setLimit_content(String limit_content) {
		this.limit_content = limit_content;
	}

	public String getRate_content() {
		return rate_content;
	}

	public void setRate_content(String rate_content) {
		this.rate_content = rate_content;
	}

	public String getHint_content() {
		return hint_content;
	}

	public void setHint_content(String hint_content) {
		this.hint_content = hint_content;
	}

	public String getHint_content_color() {
		return hint_content_color;
	}

	public void setHint_content_color(String hint_content_color) {
		this.hint_content_color = hint_content_color;
	}

	public String getPt_short_name() {
		return pt_short_name;
	}

	public void setPt_short_name(String pt_short_name) {
		this.pt_short_name = pt_short_name;
	}

}
