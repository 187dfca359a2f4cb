/*
 * Wraps one Level_up_info object, stored under the field name list.
 */
package com.br.soltatix.bean.entity;

public class Up_level_data {
	private Level_up_info list;

	public Level_up_info getList() {
		return list;
	}

	public void setList(Level_up_info list) {
		this.list = list;
	}
	
}
