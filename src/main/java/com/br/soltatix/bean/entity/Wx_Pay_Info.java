package com.br.soltatix.bean.entity;

/**
 * WeChat code request response; data.url is the code to show.
 */
public class Wx_Pay_Info extends BaseInfo {

	/**
	 * Null when the response has no data; check before reading url.
	 */
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

}
