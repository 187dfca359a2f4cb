/*
 * BaseInfo supplies the status, and the nested DataBean carries the single url field.
 */
package com.br.soltatix.bean.entity;

/**
 * Upload response; data.url is the stored file's address.
 */
public class FileInfo extends BaseInfo {

	/**
	 * Left null when the JSON has no data object; check result before reading url.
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
