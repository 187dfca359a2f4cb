package com.br.soltatix.bean.entity;

/**
 * Merchant registration response; data.merid is the new merchant's id.
 */
public class MerInfo extends BaseInfo {

	private MerInfoData data;

	public MerInfoData getData() {
		return data;
	}

	public void setData(MerInfoData data) {
		this.data = data;
	}

}
