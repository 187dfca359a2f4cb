package com.br.soltatix.bean.entity;

/**
 * Daily profit records with their sum. Status fields come from BaseInfo; the payload is declared here.
 */
public class ReturnsDeailed_Info extends BaseInfo {

	/**
	 * Gson binds this by the name data; null when the key is absent.
	 */
	private ReturnsDetailed_Data data;

	public ReturnsDetailed_Data getData() {
		return data;
	}

	public void setData(ReturnsDetailed_Data data) {
		this.data = data;
	}

}
