/*
 * Wraps a single AlipayData under alipay_data; getAlipay_data returns null until the setter is
 * called.
 */
package com.br.soltatix.bean.entity;

/**
 * 支付接口的返回data
 */
public class AlipayData2{

	
	private AlipayData alipay_data;

	public AlipayData getAlipay_data() {
		return alipay_data;
	}

	public void setAlipay_data(AlipayData alipay_data) {
		this.alipay_data = alipay_data;
	}


}
