package com.br.soltatix.bean.entity;

import java.util.ArrayList;

/**
 * Payment channels of an upgrade (see Level_up_info2 for the newer form).
 */
public class Level_up_info {

	private ArrayList<Pt_info> pt_info;

	public ArrayList<Pt_info> getPt_info() {
		return pt_info;
	}

	public void setPt_info(ArrayList<Pt_info> pt_info) {
		this.pt_info = pt_info;
	}

}
