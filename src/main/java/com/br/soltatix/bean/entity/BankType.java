/*
 * Adds a BankTypeData payload to the fields inherited from BaseInfo.
 */
package com.br.soltatix.bean.entity;

public class BankType extends BaseInfo{
	
	private BankTypeData data;

	public BankTypeData getData() {
		return data;
	}

	public void setData(BankTypeData data) {
		this.data = data;
	}
	
	
}
