package com.br.soltatix.bean.entity;

/**
 * Payment channels of an upgrade order. Status fields come from BaseInfo; the payload is declared here.
 */
public class Up_Level2 extends BaseInfo {

	/**
	 * Left null when the response carries no data field.
	 */
	private Up_level_data2 data;

	public Up_level_data2 getData() {
		return data;
	}

	public void setData(Up_level_data2 data) {
		this.data = data;
	}

}
