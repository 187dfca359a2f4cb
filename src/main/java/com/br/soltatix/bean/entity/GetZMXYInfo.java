package com.br.soltatix.bean.entity;

/**
 * Credit authorisation request; data.request_url is opened in the payment app.
 */
public class GetZMXYInfo extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * Null when the data key is missing; check it before opening the address.
		 */
		private String request_url;

		public String getRequest_url() {
			return request_url;
		}

		public void setRequest_url(String request_url) {
			this.request_url = request_url;
		}
	}

}
