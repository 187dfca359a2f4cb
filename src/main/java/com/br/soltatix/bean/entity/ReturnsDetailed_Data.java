/*
 * Pairs a list of ReturnsDetailedInfo entries with an income_sum total kept as a string.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class ReturnsDetailed_Data {
	private ArrayList<ReturnsDetailedInfo> list;

	private String income_sum;

	public ArrayList<ReturnsDetailedInfo> getList() {
		return list;
	}

	public void setList(ArrayList<ReturnsDetailedInfo> list) {
		this.list = list;
	}

	public String getIncome_sum() {
		 // A null sum is replaced with 0.00 and stored, so callers can show it without a null
		 // check.
		 if (income_sum==null){
			 income_sum = "0.00";
		 }

		return income_sum;
	}

	public void setIncome_sum(String income_sum) {
		this.income_sum = income_sum;
	}


}
