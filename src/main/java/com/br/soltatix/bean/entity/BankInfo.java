/*
 * Pairs a ResultInfo with a BankData; both fields are public and also have plain getters and
 * setters.
 */
package com.br.soltatix.bean.entity;

public class BankInfo {
	public ResultInfo result;
	public BankData data;
	public ResultInfo getResult() {
		return result;
	}
	public void setResult(ResultInfo result) {
		this.result = result;
	}
	public BankData getData() {
		return data;
	}
	public void setData(BankData data) {
		this.data = data;
	}
	
}
