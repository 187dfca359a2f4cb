/*
 * Adds a Child_Level_Data payload to the fields inherited from RcodeInfo.
 */
package com.br.soltatix.bean.entity;

public class ChildLevelsInfo extends RcodeInfo {

	private Child_Level_Data data;

	public Child_Level_Data getData() {
		return data;
	}

	public void setData(Child_Level_Data data) {
		this.data = data;
	}

	

}
