/*
 * Holds one profit record as twelve String fields. Five getters (us_name, us_mobile, lf_name,
 * upgrade_money, upgrade_memo) turn null into "" and store it. The other seven return whatever was
 * set, null included.
 */
package com.br.soltatix.bean.entity;

public class BillDetailProfitItem {
	
	private String profit_desc;
	private String level;
	private String id;
	/**
	 * No defaulting here, so a caller that parses money must handle null as well as text that is
	 * not a number.
	 */
	private String money;
	private String addtime;
	private String status;
	private String us_name;
	private String us_mobile;
	private String lfid;
	private String lf_name;
	private String upgrade_money;
	private String upgrade_memo;
	
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUs_name() {
		// Writes "" back into the field, so the first read changes the object. A later
		// setUs_name(null) is turned into "" again on the next read.
		if(us_name == null){
			us_name = "";
		}
		return us_name;
	}
	public void setUs_name(String us_name) {
		this.us_name = us_name;
	}
	public String getUs_mobile() {
		if(us_mobile == null){
			us_mobile = "";
		}
		return us_mobile;
	}
	public void setUs_mobile(String us_mobile) {
		this.us_mobile = us_mobile;
	}
	public String getLfid() {
		return lfid;
	}
	public void setLfid(String lfid) {
		this.lfid = lfid;
	}
	public String getLf_name() {
		if(lf_name == null){
			lf_name = "";
		}
		return lf_name;
	}
	public void setLf_name(String lf_name) {
		this.lf_name = lf_name;
	}
	public String getUpgrade_money() {
		// Unlike money, this reads as "" when unset, so a numeric parse here meets an empty string
		// rather than null.
		if(upgrade_money == null){
			upgrade_money = "";
		}
		return upgrade_money;
	}
	public void setUpgrade_money(String upgrade_money) {
		this.upgrade_money = upgrade_money;
	}
	public String getUpgrade_memo() {
		if(upgrade_memo == null){
			upgrade_memo = "";
		}
		return upgrade_memo;
	}
	public void setUpgrade_memo(String upgrade_memo) {
		this.upgrade_memo = upgrade_memo;
	}
	public String getProfit_desc() {
		return profit_desc;
	}
	public void setProfit_desc(String profit_desc) {
		this.profit_desc = profit_desc;
	}
	
	
}
