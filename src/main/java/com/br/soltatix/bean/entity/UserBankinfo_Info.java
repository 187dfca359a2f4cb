/*
 * Extends RcodeInfo with one UserBankData payload, held in data and null until set.
 */
package com.br.soltatix.bean.entity;

public class UserBankinfo_Info extends RcodeInfo {
	private UserBankData data;

	public UserBankData getData() {
		return data;
	}

	public void setData(UserBankData data) {
		this.data = data;
	}

}
