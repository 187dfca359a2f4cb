package com.br.soltatix.bean.entity;

/**
 * Verification steps of the profile (new flow): info, bank, credit.
 */
public class status_data_info_new {

	private String info;
	private String bank;
	private String credit;

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

}
