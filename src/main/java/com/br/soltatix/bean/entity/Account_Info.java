package com.br.soltatix.bean.entity;

/**
 * Account totals and withdraw channels. Status fields come from BaseInfo; the payload is declared here.
 */
public class Account_Info extends BaseInfo {

	/**
	 * Gson fills this from the data key; null when the response has none.
	 */
	private Account_Data data;

	public Account_Data getData() {
		return data;
	}

	public void setData(Account_Data data) {
		this.data = data;
	}

}
