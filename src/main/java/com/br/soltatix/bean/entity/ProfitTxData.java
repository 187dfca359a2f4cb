/*
 * Paged withdrawal history: data wraps a list of ListBean rows, each with pt_name, ct_name, two
 * fee fields, money, addtime and status, all as strings.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Withdrawal records, a page at a time.
 */
public class ProfitTxData extends BaseInfo {

	/**
	 * data and its list are separate levels, so either may be null; check both before iterating.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private List<ListBean> list;

		public List<ListBean> getList() {
			return list;
		}

		public void setList(List<ListBean> list) {
			this.list = list;
		}

		public static class ListBean {

			private String pt_name;
			private String ct_name;
			/**
			 * fee_rate and fee_static are two separate text fields; any fee figure must be parsed
			 * and computed by the caller.
			 */
			private String fee_rate;
			private String fee_static;
			/**
			 * money is text, so "100.00" keeps its decimals; parse it, for example with
			 * BigDecimal, before adding sums.
			 */
			private String money;
			/**
			 * addtime is kept in server form; no time conversion happens here.
			 */
			private String addtime;
			/**
			 * status is a string code; nothing here maps it to a meaning.
			 */
			private String status;

			public String getPt_name() {
				return pt_name;
			}

			public void setPt_name(String pt_name) {
				this.pt_name = pt_name;
			}

			public String getCt_name() {
				return ct_name;
			}

			public void setCt_name(String ct_name) {
				this.ct_name = ct_name;
			}

			public String getFee_rate() {
				return fee_rate;
			}

			public void setFee_rate(String fee_rate) {
				this.fee_rate = fee_rate;
			}

			public String getFee_static() {
				return fee_static;
			}

			public void setFee_static(String fee_static) {
				this.fee_static = fee_static;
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
		}
	}

}
