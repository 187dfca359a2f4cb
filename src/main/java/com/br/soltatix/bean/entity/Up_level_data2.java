/*
 * Wraps one Level_up_info2 object, stored under the field name list.
 */
package com.br.soltatix.bean.entity;

public class Up_level_data2 {
	private Level_up_info2 list;

	public Level_up_info2 getList() {
		return list;
	}

	public void setList(Level_up_info2 list) {
		this.list = list;
	}
	
}
