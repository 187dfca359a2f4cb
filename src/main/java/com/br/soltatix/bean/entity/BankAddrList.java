/*
 * Holds a list of BankList entries; getList returns null until setList runs.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BankAddrList {

	private ArrayList<BankList> list;

	public ArrayList<BankList> getList() {
		return list;
	}

	public void setList(ArrayList<BankList> list) {
		this.list = list;
	}
	
	
}
