package com.br.soltatix.bean.entity;

/**
 * The upgrade order created; sn is its number.
 */
public class UpgradeData {

	/**
	 * Order number kept as the server's string and never parsed.
	 */
	private String sn;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

}
