/*
 * Wraps a list of User_child_levelInfo entries, each holding lfid, lf_name and count strings.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

public class RelateChildData {
	
	private List<User_child_levelInfo> list;

	public List<User_child_levelInfo> getList() {
		return list;
	}

	public void setList(List<User_child_levelInfo> list) {
		this.list = list;
	}
	

}
