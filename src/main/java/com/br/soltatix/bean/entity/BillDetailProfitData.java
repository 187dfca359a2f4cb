/*
 * Holds BillDetailProfitItem entries; BillDetailProfitInfo carries one of these as its data.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BillDetailProfitData {
	
	private ArrayList<BillDetailProfitItem> list;

	public ArrayList<BillDetailProfitItem> getList() {
		return list;
	}

	public void setList(ArrayList<BillDetailProfitItem> list) {
		this.list = list;
	}
	
	
}
