/*
 * Pairs one User_account_totalInfo total with a list of User_account_paytypeInfo entries; both
 * getters return the stored references, null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

/**
 * 账户信息data
 * 
 */
public class Account_Data {

	private User_account_totalInfo total;
	private ArrayList<User_account_paytypeInfo> paytype;

	public User_account_totalInfo getTotal() {
		return total;
	}

	public void setTotal(User_account_totalInfo total) {
		this.total = total;
	}

	public ArrayList<User_account_paytypeInfo> getPaytype() {
		return paytype;
	}

	public void setPaytype(ArrayList<User_account_paytypeInfo> paytype) {
		this.paytype = paytype;
	}
	
}
