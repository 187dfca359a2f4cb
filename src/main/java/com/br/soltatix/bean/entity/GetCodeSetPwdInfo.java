package com.br.soltatix.bean.entity;

/**
 * Answer to the ID card check before setting a cash password; data.desc is shown with the SMS code prompt.
 */
public class GetCodeSetPwdInfo extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * Displayed text; null if the server sends no desc, and concatenating it then prints
		 * "null".
		 */
		private String desc;

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}
	}

}
