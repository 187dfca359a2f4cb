/*
 * Package-private holder of an IncomeInfo list, reachable both as a public field and through its
 * accessors.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

class IncomeData {

	public List<IncomeInfo> list;

	public List<IncomeInfo> getList() {
		return list;
	}

	public void setList(List<IncomeInfo> list) {
		this.list = list;
	}
	
}
