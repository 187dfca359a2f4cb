/*
 * Holds BankTypeInfo entries; the list is public, so callers may bypass getList and setList.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class BankTypeData{

	public ArrayList<BankTypeInfo> list;

	public ArrayList<BankTypeInfo> getList() {
		return list;
	}

	public void setList(ArrayList<BankTypeInfo> list) {
		this.list = list;
	}

	
}
