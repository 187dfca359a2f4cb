/*
 * Holds the allNum, ftf_total and total counts as strings along with a list of ChildLevelsList
 * entries. The counts are never checked against the list size, and a caller wanting a number must
 * parse them and handle null.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Child_Level_Data {

	private String allNum;
	private String ftf_total;
	private String total;
	private ArrayList<ChildLevelsList> list;

	public String getAllNum() {
		return allNum;
	}

	public void setAllNum(String allNum) {
		this.allNum = allNum;
	}

	public String getFtf_total() {
		return ftf_total;
	}

	public void setFtf_total(String ftf_total) {
		this.ftf_total = ftf_total;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public ArrayList<ChildLevelsList> getList() {
		return list;
	}

	public void setList(ArrayList<ChildLevelsList> list) {
		this.list = list;
	}

}
