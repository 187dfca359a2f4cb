/*
 * Holds one string field, merid, which stays null after the empty constructor until setMerid is
 * called.
 */
package com.br.soltatix.bean.entity;

public class MerInfoData {

	private String merid;

	public MerInfoData() {

	}

	public String getMerid() {
		return merid;
	}

	public void setMerid(String merid) {
		this.merid = merid;
	}

}
