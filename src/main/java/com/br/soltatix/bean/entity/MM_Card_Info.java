/*
 * Pairs a ResultInfo with an MM_CardData payload; both fields are public, so callers can skip the
 * accessors.
 */
package com.br.soltatix.bean.entity;

/**
 * 发送开卡 返回信息
 */
public class MM_Card_Info {

	public ResultInfo result;
	public MM_CardData data;
	public ResultInfo getResult() {
		return result;
	}
	public void setResult(ResultInfo result) {
		this.result = result;
	}
	public MM_CardData getData() {
		return data;
	}
	public void setData(MM_CardData data) {
		this.data = data;
	}
}
