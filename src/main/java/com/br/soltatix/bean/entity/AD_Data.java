/*
 * Holds a list of AD_DataInfo entries and an image URL string whose getter never returns null.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class AD_Data {

	private ArrayList<AD_DataInfo> list;
	private String ydm_img_url;

	public ArrayList<AD_DataInfo> getList() {
		return list;
	}

	public void setList(ArrayList<AD_DataInfo> list) {
		this.list = list;
	}

	public String getYdm_img_url() {
		// A null URL is replaced with an empty string and stored back, so later reads return ""
		// without another check.
		if(ydm_img_url == null){
			ydm_img_url = "";
		}
		return ydm_img_url;
	}

	public void setYdm_img_url(String ydm_img_url) {
		this.ydm_img_url = ydm_img_url;
	}
	
}
