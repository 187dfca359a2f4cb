/*
 * Holds account summary figures as strings: the identifiers id and usid, totals and their
 * withdrawable parts, profit for today and for yesterday, and collection_yesterday. Every getter
 * returns the stored value as it is, so an unset field reads as null and any arithmetic needs the
 * caller to parse the text first.
 */
package com.br.soltatix.bean.entity;

public class User_account_totalInfo {
	
	private String id;
	
	private String usid;
	//商户总数
	private String shop_total;
	//云闪付总交易额
	private String ftf_total;
	//分润总额
	private String split_total;
	//可提现分润
	private String split_usable;
	
	//总收益
	private String commission_total;
	//可提现收益
	private String commission_usable;

	/**
	 * Today's and yesterday's profit are separate fields, so a caller rolling the day over must
	 * set both; nothing here shifts today's value into yesterday's.
	 */
	private String profit_today;

	private String profit_yesterday;

	/**
	 * collection_yesterday has no matching today field in this class, unlike the profit pair above
	 * it.
	 */
	private String collection_yesterday;

	public String getCollection_yesterday() {
		return collection_yesterday;
	}

	public void setCollection_yesterday(String collection_yesterday) {
		this.collection_yesterday = collection_yesterday;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getShop_total() {
		return shop_total;
	}

	public void setShop_total(String shop_total) {
		this.shop_total = shop_total;
	}

	public String getFtf_total() {
		return ftf_total;
	}

	public void setFtf_total(String ftf_total) {
		this.ftf_total = ftf_total;
	}

	public String getSplit_total() {
		return split_total;
	}

	public void setSplit_total(String split_total) {
		this.split_total = split_total;
	}

	public String getSplit_usable() {
		return split_usable;
	}

	public void setSplit_usable(String split_usable) {
		this.split_usable = split_usable;
	}

	public String getCommission_total() {
		return commission_total;
	}

	public void setCommission_total(String commission_total) {
		this.commission_total = commission_total;
	}

	public String getCommission_usable() {
		return commission_usable;
	}

	public void setCommission_usable(String commission_usable) {
		this.commission_usable = commission_usable;
	}

	public String getProfit_today() {
		return profit_today;
	}

	public void setProfit_today(String profit_today) {
		this.profit_today = profit_today;
	}

	public String getProfit_yesterday() {
		return profit_yesterday;
	}

	public void setProfit_yesterday(String profit_yesterday) {
		this.profit_yesterday = profit_yesterday;
	}
}
