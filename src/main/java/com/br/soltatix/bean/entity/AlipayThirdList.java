/*
 * Holder for one Alipay category entry; both values are plain strings, with no parsing or checks.
 */
package com.br.soltatix.bean.entity;

/**
 * Third-level Alipay category: its name and number.
 */
public class AlipayThirdList {

	private String third;
	/**
	 * number is text, so leading zeros in a code are kept as sent.
	 */
	private String number;

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

}
