/*
 * Extends BaseInfo and adds a WX_QRcodeData payload, which is null until setData is called.
 */
package com.br.soltatix.bean.entity;

public class WX_QRcodeInfo extends BaseInfo {
	private WX_QRcodeData data;

	public WX_QRcodeData getData() {
		return data;
	}

	public void setData(WX_QRcodeData data) {
		this.data = data;
	}
	
}
