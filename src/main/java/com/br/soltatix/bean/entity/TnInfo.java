/*
 * Pairs a ResultInfo with a Tn_data payload, both as public fields that also have accessors.
 */
package com.br.soltatix.bean.entity;

public class TnInfo {
	public ResultInfo result;
	public Tn_data data;
	public ResultInfo getResult() {
		return result;
	}
	public void setResult(ResultInfo result) {
		this.result = result;
	}
	public Tn_data getData() {
		return data;
	}
	public void setData(Tn_data data) {
		this.data = data;
	}
}
