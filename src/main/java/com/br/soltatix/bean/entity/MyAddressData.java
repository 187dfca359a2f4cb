/*
 * Address list response: data is an array of DataBean rows, each with an id, contact name, mobile,
 * text address and default flag.
 */
package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Shipping addresses; is_default "1" marks the default one.
 */
public class MyAddressData extends BaseInfo {

	/**
	 * Null when the response has no data key; an empty array gives an empty list.
	 */
	private List<DataBean> data;

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public static class DataBean {

		private String id;
		private String username;
		private String mobile;
		private String address;
		/**
		 * is_default is a string, so the check has to be equals("1") and not a numeric comparison.
		 */
		private String is_default;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getIs_default() {
			return is_default;
		}

		public void setIs_default(String is_default) {
			this.is_default = is_default;
		}
	}

}
