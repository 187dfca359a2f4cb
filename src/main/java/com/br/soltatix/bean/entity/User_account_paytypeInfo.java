/*
 * Serializable record holding ptid and pt_name, pcid and pc_name, the money, cash_money and
 * total_money strings, ms_remark, ms_channel and a list of fee_rateInfo entries. Every amount is
 * kept as a string exactly as set, with no parsing or defaults, so a null value reaches callers
 * unchanged.
 */
package com.br.soltatix.bean.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class User_account_paytypeInfo implements Serializable{
	
	/**
	 * Fixed at 1 so that serialized copies stay loadable while the fields remain compatible;
	 * changing it makes previously serialized copies fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String ptid;
	private String pt_name;
	private String pcid;
	private String pc_name;
	private String money;
	private String cash_money;
	private String ms_remark;
	private String total_money;
	/**
	 * Serializing this object also serializes this list, so fee_rateInfo must itself be
	 * Serializable for that to succeed.
	 */
	private ArrayList<fee_rateInfo> fee_rate;
	private String ms_channel;


	public String getMs_channel() {
		return ms_channel;
	}

	public void setMs_channel(String ms_channel) {
		this.ms_channel = ms_channel;
	}

	public ArrayList<fee_rateInfo> getFee_rate() {
		return fee_rate;
	}

	public void setFee_rate(ArrayList<fee_rateInfo> fee_rate) {
		this.fee_rate = fee_rate;
	}

	public String getTotal_money() {
		return total_money;
	}

	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	
	public String getPtid() {
		return ptid;
	}

	public void setPtid(String ptid) {
		this.ptid = ptid;
	}

	public String getPt_name() {
		return pt_name;
	}

	public void setPt_name(String pt_name) {
		this.pt_name = pt_name;
	}

	public String getPcid() {
		return pcid;
	}

	public void setPcid(String pcid) {
		this.pcid = pcid;
	}

	public String getPc_name() {
		return pc_name;
	}

	public void setPc_name(String pc_name) {
		this.pc_name = pc_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCash_money() {
		return cash_money;
	}

	public void setCash_money(String cash_money) {
		this.cash_money = cash_money;
	}

	public String getMs_remark() {
		return ms_remark;
	}

	public void setMs_remark(String ms_remark) {
		this.ms_remark = ms_remark;
	}


    
}
