package com.br.soltatix.bean.entity;

/**
 * Download count returned after an article was copied or saved.
 */
public class CentralDocNumInfo extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * The count arrives as text; parse it before comparing, since as strings "9" sorts after
		 * "10".
		 */
		private String downloadNum;

		public String getDownloadNum() {
			return downloadNum;
		}

		public void setDownloadNum(String downloadNum) {
			this.downloadNum = downloadNum;
		}
	}

}
