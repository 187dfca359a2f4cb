package com.br.soltatix.bean.entity;

/**
 * Profit of one day; addtime is Unix seconds.
 */
public class ReturnsDetailedInfo {

	/**
	 * Unix seconds as text; multiply by 1000 for Java's millisecond times.
	 */
	private String addtime;
	private String money;

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
