/*
 * Holds a ResultInfo and an AlipayCategoryListData; result is public, so it can be read or
 * replaced without the setter.
 */
package com.br.soltatix.bean.entity;

public class AlipayCategoryData {


	public ResultInfo result;

	private AlipayCategoryListData data;

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public AlipayCategoryListData getData() {
		return data;
	}

	public void setData(AlipayCategoryListData data) {
		this.data = data;
	}
	
	
}
