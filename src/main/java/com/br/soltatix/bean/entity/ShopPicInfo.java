package com.br.soltatix.bean.entity;

/**
 * Shop logo update response; data.shop_logo is the saved logo.
 */
public class ShopPicInfo extends BaseInfo {

	/**
	 * Null when data is absent; check it before reading shop_logo, which can be null too.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private String shop_logo;

		public String getShop_logo() {
			return shop_logo;
		}

		public void setShop_logo(String shop_logo) {
			this.shop_logo = shop_logo;
		}
	}

}
