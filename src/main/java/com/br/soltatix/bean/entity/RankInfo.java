/*
 * Extends BaseInfo with one RankData payload held in data.
 */
package com.br.soltatix.bean.entity;

public class RankInfo extends BaseInfo{

	private RankData data;

	public RankData getData() {
		return data;
	}

	public void setData(RankData data) {
		this.data = data;
	}

}
