package com.br.soltatix.bean.entity;

/**
 * One bank of the bank list.
 */
public class BankDataInfo {

	/**
	 * Field name must match the response key; Gson leaves it null when missing.
	 */
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
