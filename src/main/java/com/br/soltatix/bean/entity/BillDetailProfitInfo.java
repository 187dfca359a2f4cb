/*
 * Adds a BillDetailProfitData payload, and through it a list of BillDetailProfitItem, to BaseInfo.
 */
package com.br.soltatix.bean.entity;

public class BillDetailProfitInfo extends BaseInfo{
	
	private BillDetailProfitData data;

	public BillDetailProfitData getData() {
		return data;
	}

	public void setData(BillDetailProfitData data) {
		this.data = data;
	}
	
	
}
