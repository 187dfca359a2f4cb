/*
 * Holds a list of BillListInfo entries, returned as stored and null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BillData {
	
	private ArrayList<BillListInfo> list;

	public ArrayList<BillListInfo> getList() {
		return list;
	}

	public void setList(ArrayList<BillListInfo> list) {
		this.list = list;
	}
	
}
