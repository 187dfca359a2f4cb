/*
 * Holds one WeChat QR code value as a plain string.
 */
package com.br.soltatix.bean.entity;

public class WX_QRcodeData {
	private String wx_qrcode;

	public String getWx_qrcode() {
		return wx_qrcode;
	}

	public void setWx_qrcode(String wx_qrcode) {
		this.wx_qrcode = wx_qrcode;
	}
}
