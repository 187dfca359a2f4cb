/*
 * Flat holder for one profit record: addtime, money, type and upgrade_memo, all strings, with no
 * parsing or checks.
 */
package com.br.soltatix.bean.entity;

/**
 * One profit record of a day.
 */
public class ReturnsDetailedItem {

	private String addtime;
	private String money;
	/**
	 * type is text, so compare it with equals and not with ==.
	 */
	private String type;
	/**
	 * upgrade_memo stays null when the record has no such key.
	 */
	private String upgrade_memo;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUpgrade_memo() {
		return upgrade_memo;
	}

	public void setUpgrade_memo(String upgrade_memo) {
		this.upgrade_memo = upgrade_memo;
	}

}
