package com.br.soltatix.bean.entity;

/**
 * One bank branch: its name and branch number.
 */
public class BankList {

	/**
	 * Names keep the response's underscore keys; Gson maps them by field name, not getter.
	 */
	private String bank_name;
	private String bank_no;

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getBank_no() {
		return bank_no;
	}

	public void setBank_no(String bank_no) {
		this.bank_no = bank_no;
	}

}
