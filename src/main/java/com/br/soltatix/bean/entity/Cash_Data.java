/*
 * Public holder for a list of Cash_typeInfo entries; the list field is public too.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

public class Cash_Data {

	public List<Cash_typeInfo> list;

	public List<Cash_typeInfo> getList() {
		return list;
	}

	public void setList(List<Cash_typeInfo> list) {
		this.list = list;
	}
	
}
