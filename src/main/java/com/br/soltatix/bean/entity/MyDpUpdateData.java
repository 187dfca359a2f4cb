/*
 * Response to a shop update: status comes from BaseInfo, and DataBean carries three shop fields as
 * strings.
 */
package com.br.soltatix.bean.entity;

/**
 * Shop settings after an update.
 */
public class MyDpUpdateData extends BaseInfo {

	/**
	 * data is a single object, not a list; it stays null when the response has no data key.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private String shop_name;
		/**
		 * shop_logo is a plain string; nothing here checks that it is usable.
		 */
		private String shop_logo;
		private String shop_description;

		public String getShop_name() {
			return shop_name;
		}

		public void setShop_name(String shop_name) {
			this.shop_name = shop_name;
		}

		public String getShop_logo() {
			return shop_logo;
		}

		public void setShop_logo(String shop_logo) {
			this.shop_logo = shop_logo;
		}

		public String getShop_description() {
			return shop_description;
		}

		public void setShop_description(String shop_description) {
			this.shop_description = shop_description;
		}
	}

}
