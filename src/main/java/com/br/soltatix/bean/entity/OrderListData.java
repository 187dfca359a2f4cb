/*
 * Wraps a list of Order_baseInfo items; the list is public, so it can be replaced either through
 * setList or by direct field access.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

public class OrderListData {

	public List<Order_baseInfo> list;

	public List<Order_baseInfo> getList() {
		return list;
	}

	public void setList(List<Order_baseInfo> list) {
		this.list = list;
	}

}
