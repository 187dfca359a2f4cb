/*
 * Top of the category tree: a list of AlipayCategoryList entries, null until setList is called.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class AlipayCategoryListData {

	private ArrayList<AlipayCategoryList> list;

	public ArrayList<AlipayCategoryList> getList() {
		return list;
	}

	public void setList(ArrayList<AlipayCategoryList> list) {
		this.list = list;
	}
	
	
}
