/*
 * Two-level holder for push extras: the outer object only wraps OtherBean, whose two flags stay as
 * text with no parsing.
 */
package com.br.soltatix.bean.entity;

/**
 * Extras of a push message: other.is_change and other.user_status.
 */
public class ExtraInfo {

	/**
	 * Left null when the JSON has no other object, so check it before reading either flag.
	 */
	private OtherBean other;

	public OtherBean getOther() {
		return other;
	}

	public void setOther(OtherBean other) {
		this.other = other;
	}

	public static class OtherBean {

		/**
		 * Both flags are strings, so compare them as text, not as numbers.
		 */
		private String is_change;
		private String user_status;

		public String getIs_change() {
			return is_change;
		}

		public void setIs_change(String is_change) {
			this.is_change = is_change;
		}

		public String getUser_status() {
			return user_status;
		}

		public void setUser_status(String user_status) {
			this.user_status = user_status;
		}
	}

}
