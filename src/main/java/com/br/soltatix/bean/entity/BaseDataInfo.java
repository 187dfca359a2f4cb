/*
 * Holds a single pfid string, null until setPfid is called.
 */
package com.br.soltatix.bean.entity;

public class BaseDataInfo {
	
	private String pfid;

	public String getPfid() {
		return pfid;
	}

	public void setPfid(String pfid) {
		this.pfid = pfid;
	}
	
	
}
