/*
 * Adds a HeadPicData payload, with a getter and setter, to whatever BaseInfo holds.
 */
package com.br.soltatix.bean.entity;

public class HeadPicInfo extends BaseInfo {

	private HeadPicData data;

	public HeadPicData getData() {
		return data;
	}
	public void setData(HeadPicData data) {
		this.data = data;
	}

	
}
