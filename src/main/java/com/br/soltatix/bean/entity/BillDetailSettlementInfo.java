/*
 * Adds a BillDetailSettlementData payload to BaseInfo, in the same shape as BillDetailProfitInfo.
 */
package com.br.soltatix.bean.entity;

public class BillDetailSettlementInfo extends BaseInfo{
	
	private BillDetailSettlementData data;

	public BillDetailSettlementData getData() {
		return data;
	}

	public void setData(BillDetailSettlementData data) {
		this.data = data;
	}
	
	

}
