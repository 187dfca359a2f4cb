/*
 * Extends BaseInfo with a data field typed as the nested
 * LoginTes.DataBean.ProfileBean.AlipayDataBean, so it shares that type with LoginTes.
 */
package com.br.soltatix.bean.entity;

import com.br.soltatix.bean.LoginTes;

/**
 * 支付接口返回
 */
public class AlipayDataInfo extends BaseInfo{
	
	private LoginTes.DataBean.ProfileBean.AlipayDataBean data;

	public LoginTes.DataBean.ProfileBean.AlipayDataBean getData() {
		return data;
	}

	public void setData(LoginTes.DataBean.ProfileBean.AlipayDataBean data) {
		this.data = data;
	}
	
}
