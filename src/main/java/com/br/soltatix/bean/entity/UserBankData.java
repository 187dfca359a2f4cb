/*
 * Serializable wrapper around a list of UserbankInfo entries; toString shows the list once from
 * the field and again through getList.
 */
package com.br.soltatix.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBankData implements Serializable {
	
	private ArrayList<UserbankInfo> list;

	public ArrayList<UserbankInfo> getList() {
		return list;
	}

	public void setList(ArrayList<UserbankInfo> list) {
		this.list = list;
	}
	@Override
	public String toString() {
		return "UserBankData [list=" + list + ", getList()=" + getList() + "]";
	}
	

}
