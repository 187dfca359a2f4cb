package com.br.soltatix.bean.entity;

/**
 * One bank a payment channel supports: display name and bank type code.
 */
public class BankTypeInfo {

	/**
	 * Capitalised to match its response key; Gson binds fields by exact name, so keep the case.
	 */
	private String Bank_Name;
	private String bank_type;

	public String getBank_Name() {
		return Bank_Name;
	}

	public void setBank_Name(String Bank_Name) {
		this.Bank_Name = Bank_Name;
	}

	public String getBank_type() {
		return bank_type;
	}

	public void setBank_type(String bank_type) {
		this.bank_type = bank_type;
	}

}
