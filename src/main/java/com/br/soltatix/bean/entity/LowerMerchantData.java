/*
 * Wraps an ArrayList of User_child_accountInfo; the accessors store and return that same list,
 * which is null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class LowerMerchantData {

	private ArrayList<User_child_accountInfo> list ;

	public ArrayList<User_child_accountInfo> getList() {
		return list;
	}

	public void setList(ArrayList<User_child_accountInfo> list) {
		this.list = list;
	}
	
}
