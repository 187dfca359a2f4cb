/*
 * Coupon list: data is an array of DataBean rows, each with a coupon's title, description,
 * denomination and useful_life, all strings.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * The user's coupons.
 */
public class ShopCouponsData extends BaseInfo {

	/**
	 * Null when data is missing; an empty array gives an empty list.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {

		private String title;
		private String description;
		/**
		 * denomination stays text, so "5.00" keeps its decimals; parse it before any sum.
		 */
		private String denomination;
		/**
		 * useful_life is kept exactly as sent; nothing here parses or compares it.
		 */
		private String useful_life;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getDenomination() {
			return denomination;
		}

		public void setDenomination(String denomination) {
			this.denomination = denomination;
		}

		public String getUseful_life() {
			return useful_life;
		}

		public void setUseful_life(String useful_life) {
			this.useful_life = useful_life;
		}
	}

}
