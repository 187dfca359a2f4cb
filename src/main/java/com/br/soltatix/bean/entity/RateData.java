/*
 * Wraps a list of fee_rateInfo entries, which stays null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

public class RateData {

	private List<fee_rateInfo> list;

	public List<fee_rateInfo> getList() {
		return list;
	}

	public void setList(List<fee_rateInfo> list) {
		this.list = list;
	}
	
}
