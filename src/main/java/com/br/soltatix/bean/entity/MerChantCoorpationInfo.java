/*
 * Wraps a single MerChantCoorpationData payload on top of whatever BaseInfo holds; getData returns
 * null until setData is called.
 */
package com.br.soltatix.bean.entity;

public class MerChantCoorpationInfo extends BaseInfo {

	private MerChantCoorpationData data;

	public MerChantCoorpationData getData() {
		return data;
	}

	public void setData(MerChantCoorpationData data) {
		this.data = data;
	}

}
