/*
 * Extends BaseInfo with one ReturnsDetailsItemData payload held in data.
 */
package com.br.soltatix.bean.entity;

public class ReturnsDetailedItemInfo extends BaseInfo  {

	private ReturnsDetailsItemData data;

	public ReturnsDetailsItemData getData() {
		return data;
	}

	public void setData(ReturnsDetailsItemData data) {
		this.data = data;
	}

}
