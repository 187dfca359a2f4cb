/*
 * Wraps a list of WalletDataInfo entries. getList returns the stored list itself, or null if it
 * was never set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class WalletData {
	private ArrayList<WalletDataInfo> list;

	public ArrayList<WalletDataInfo> getList() {
		return list;
	}

	public void setList(ArrayList<WalletDataInfo> list) {
		this.list = list;
	}

}
