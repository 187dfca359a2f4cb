/*
 * Holds one tn string in a public field with matching accessors.
 */
package com.br.soltatix.bean.entity;

public class Tn_data {
	public String tn;

	public String getTn() {
		return tn;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}
}
