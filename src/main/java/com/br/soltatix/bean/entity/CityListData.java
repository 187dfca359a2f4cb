/*
 * Holds a list of CityList entries, each a province name with its cities.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class CityListData {

	private ArrayList<CityList> list;

	public ArrayList<CityList> getList() {
		return list;
	}

	public void setList(ArrayList<CityList> list) {
		this.list = list;
	}
	
	
}
