/*
 * Same shape as Credit: a bankCardType string and a list of PayBankItem entries, each returned as
 * stored and null until its setter runs.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Deposit {

	private String bankCardType;
	private ArrayList<PayBankItem> bankList;
	public ArrayList<PayBankItem> getBankList() {
		return bankList;
	}
	
	public void setBankList(ArrayList<PayBankItem> bankList) {
		this.bankList = bankList;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}
}
