/*
 * Plain holder for a version check's three string values, set and read through the accessors with
 * no checks. Because is_update is a String, callers compare it as text, and an absent field leaves
 * null.
 */
package com.br.soltatix.bean.entity;

/**
 * Version check payload: is_update "0" none, "1" optional, "2" forced.
 */
public class updataData {

	private String is_update;
	private String down_url;
	private String version_desc;

	public String getIs_update() {
		return is_update;
	}

	public void setIs_update(String is_update) {
		this.is_update = is_update;
	}

	public String getDown_url() {
		return down_url;
	}

	public void setDown_url(String down_url) {
		this.down_url = down_url;
	}

	public String getVersion_desc() {
		return version_desc;
	}

	public void setVersion_desc(String version_desc) {
		this.version_desc = version_desc;
	}

}
