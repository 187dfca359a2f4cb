package com.br.soltatix.bean.entity;

/**
 * Version check response. Status fields come from BaseInfo; the payload is declared here.
 */
public class UpdataAppInfo extends BaseInfo {

	/**
	 * Null when the response has no data field; check before reading it.
	 */
	private updataData data;

	public updataData getData() {
		return data;
	}

	public void setData(updataData data) {
		this.data = data;
	}

}
