/*
 * List-payload response: data is an array of goods, each with a title, picture address, price and
 * commission, all kept as text.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Goods of one home-page section.
 */
public class GoodsMoreDataBean extends BaseInfo {

	/**
	 * data is a JSON array here, unlike the object payloads of some sibling responses; it is null
	 * if absent and may be empty.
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
		/**
		 * price and commission are strings, so a value such as "12.50" stays exactly as sent and
		 * must be parsed before arithmetic or sorting.
		 */
		private String price;
		private String commission;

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
	}

}
