/*
 * Holds BankDataInfo entries; list is public, so it is also reachable without the accessors.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BankData{

	public ArrayList<BankDataInfo> list;

	public ArrayList<BankDataInfo> getList() {
		return list;
	}

	public void setList(ArrayList<BankDataInfo> list) {
		this.list = list;
	}

	
}
