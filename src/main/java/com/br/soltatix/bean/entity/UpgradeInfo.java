package com.br.soltatix.bean.entity;

/**
 * Upgrade order response. Status fields come from BaseInfo; the payload is declared here.
 */
public class UpgradeInfo extends BaseInfo {

	/**
	 * Null when the response carries no data, so check before reading sn.
	 */
	private UpgradeData data;

	public UpgradeData getData() {
		return data;
	}

	public void setData(UpgradeData data) {
		this.data = data;
	}

}
