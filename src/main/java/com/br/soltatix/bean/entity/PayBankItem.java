/*
 * Plain pair of a bank name and a bank code, both strings, with no checks.
 */
package com.br.soltatix.bean.entity;

/**
 * One bank of a quick-pay bank list.
 */
public class PayBankItem {

	private String bankName;
	/**
	 * bankCode is text, so leading zeros in a code are kept as sent.
	 */
	private String bankCode;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

}
