/*
 * One node of a three-level tree: a first-level label string and its AlipaySecondList children,
 * each of which holds AlipayThirdList entries.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class AlipayCategoryList {
	
	private String first;
	private ArrayList<AlipaySecondList> second_list;
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public ArrayList<AlipaySecondList> getSecond_list() {
		return second_list;
	}
	public void setSecond_list(ArrayList<AlipaySecondList> second_list) {
		this.second_list = second_list;
	}
}
