/*
 * Holds BankListDataInfo entries in a public list that the accessors read and replace directly.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BankListData {
	public ArrayList<BankListDataInfo> list;

	public ArrayList<BankListDataInfo> getList() {
		return list;
	}

	public void setList(ArrayList<BankListDataInfo> list) {
		this.list = list;
	}
	
}
