/*
 * Quick-pay bank response: data holds two objects, credit and deposit, one bank set for each card
 * kind.
 */
package com.br.soltatix.bean.entity;

/**
 * Banks a quick-pay order accepts, for credit and for debit cards.
 */
public class PayBankInfo extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * Credit and Deposit are separate types; either one can be null if the server omits that
		 * key.
		 */
		private Credit credit;
		private Deposit deposit;

		public Credit getCredit() {
			return credit;
		}

		public void setCredit(Credit credit) {
			this.credit = credit;
		}

		public Deposit getDeposit() {
			return deposit;
		}

		public void setDeposit(Deposit deposit) {
			this.deposit = deposit;
		}
	}

}
