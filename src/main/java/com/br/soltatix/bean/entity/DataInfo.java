/*
 * Holds the single if_next_step string, returned unchanged and null until set.
 */
package com.br.soltatix.bean.entity;

public class DataInfo {
	
	private String if_next_step;

	public String getIf_next_step() {
		return if_next_step;
	}

	public void setIf_next_step(String if_next_step) {
		this.if_next_step = if_next_step;
	}
	
	

}
