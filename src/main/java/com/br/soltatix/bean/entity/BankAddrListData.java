package com.br.soltatix.bean.entity;

/**
 * Bank branch search response. Status fields come from BaseInfo; the payload is declared here.
 */
public class BankAddrListData extends BaseInfo {

	/**
	 * Gson binds this by the name data; null when the key is absent.
	 */
	private BankAddrList data;

	public BankAddrList getData() {
		return data;
	}

	public void setData(BankAddrList data) {
		this.data = data;
	}

}
