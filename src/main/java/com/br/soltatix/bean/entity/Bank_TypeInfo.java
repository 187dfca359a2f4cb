/*
 * Adds a Bank_type payload to the fields inherited from RcodeInfo.
 */
package com.br.soltatix.bean.entity;

public class Bank_TypeInfo extends RcodeInfo{

	private Bank_type data;

	public Bank_type getData() {
		return data;
	}

	public void setData(Bank_type data) {
		this.data = data;
	}

	/**
	 * Shows only data; fields inherited from RcodeInfo do not appear in the string.
	 */
	@Override
	public String toString() {
		return "Bank_TypeInfo [data=" + data + "]";
	}

	
	
}
