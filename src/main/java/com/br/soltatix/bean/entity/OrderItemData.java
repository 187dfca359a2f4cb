/*
 * Order list: data is an array of DataBean rows, each with an order's title, picture, price,
 * commission, creation time and status.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Shop orders of one status tab; created_at is Unix seconds.
 */
public class OrderItemData extends BaseInfo {

	/**
	 * Null when the JSON lacks data; an empty array gives an empty list.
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
		private String image_url;
		private String price;
		private String commission;
		/**
		 * Unix seconds as text; to show it, parse it and multiply by 1000 for Java millis, e.g.
		 * "60" becomes 60000L.
		 */
		private String created_at;
		/**
		 * status stays a string code; nothing here maps it to a meaning.
		 */
		private String status;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getImage_url() {
			return image_url;
		}

		public void setImage_url(String image_url) {
			this.image_url = image_url;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getCommission() {
			return commission;
		}

		public void setCommission(String commission) {
			this.commission = commission;
		}

		public String getCreated_at() {
			return created_at;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}
	}

}
