/*
 * Holds one city name; toString gives a readable dump for logs.
 */
package com.br.soltatix.bean.entity;

/**
 * One city of a province.
 */
public class City_list {

	private String city_name;

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	/**
	 * String concatenation prints a null name, giving "City_list [city_name=null]".
	 */
	@Override
	public String toString() {
		return "City_list [city_name=" + city_name + "]";
	}

}
