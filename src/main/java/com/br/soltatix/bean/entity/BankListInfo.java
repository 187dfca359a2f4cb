/*
 * Pairs a ResultInfo with a BankListData, the same shape as BankInfo; both fields are public
 * alongside their getters and setters.
 */
package com.br.soltatix.bean.entity;

public class BankListInfo {
	public ResultInfo result;
	public BankListData data;
	public ResultInfo getResult() {
		return result;
	}
	public void setResult(ResultInfo result) {
		this.result = result;
	}
	public BankListData getData() {
		return data;
	}
	public void setData(BankListData data) {
		this.data = data;
	}
	
}
