/*
 * Holds one province name and its City_list entries.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class CityList {
	private String provance_name;
	private ArrayList<City_list> city;

	public String getProvance_name() {
		return provance_name;
	}

	public void setProvance_name(String provance_name) {
		this.provance_name = provance_name;
	}

	public ArrayList<City_list> getCity() {
		return city;
	}

	public void setCity(ArrayList<City_list> city) {
		this.city = city;
	}

	/**
	 * String concatenation prints null for unset fields. The city list prints through
	 * ArrayList.toString, which calls toString on each City_list.
	 */
	@Override
	public String toString() {
		return "CityList [provance_name=" + provance_name + ", city=" + city
				+ "]";
	}
	
	
}
