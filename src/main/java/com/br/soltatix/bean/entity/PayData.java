/*
 * Package-private wrapper for a public list of PayInfo, which is also exposed through getList and
 * setList.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

 class PayData {
	public List<PayInfo> list;

	public List<PayInfo> getList() {
		return list;
	}

	public void setList(List<PayInfo> list) {
		this.list = list;
	}

}
