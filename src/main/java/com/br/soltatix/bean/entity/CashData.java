/*
 * Package-private holder for a list of Account_cashInfo entries, so only code in this package can
 * use it.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

class CashData{

	public List<Account_cashInfo> list;

	public List<Account_cashInfo> getList() {
		return list;
	}

	public void setList(List<Account_cashInfo> list) {
		this.list = list;
	}
	
	
}
