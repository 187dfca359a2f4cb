/*
 * Wraps a list of Order_ShopbaseInfo items; getList returns the stored reference, so changes made
 * through it affect this object, and it is null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

public class OrderShopListData {

	public List<Order_ShopbaseInfo> list;

	public List<Order_ShopbaseInfo> getList() {
		return list;
	}

	public void setList(List<Order_ShopbaseInfo> list) {
		this.list = list;
	}

}
