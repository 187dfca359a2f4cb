/*
 * Holds two string fields whose getters replace null with a default and write it back, so once a
 * field has been read it is no longer null.
 */
package com.br.soltatix.bean.entity;

public class Pravicy_Data {
	private String privacy_remark;
	private String privacy;

	public String getPrivacy() {
		// Lazy default: a null privacy becomes "1" on first read and stays so; setPrivacy(null)
		// brings the default back on the next read.
		if (privacy == null) {
			privacy = "1";
		}
		return privacy;
	}

	public void setPrivacy(String privacy) {
		this.privacy = privacy;
	}

	public String getPrivacy_remark() {
		// Null becomes an empty string, so callers can use the result without a null check.
		if (privacy_remark == null) {
			privacy_remark = "";
		}
		return privacy_remark;
	}

	public void setPrivacy_remark(String privacy_remark) {
		this.privacy_remark = privacy_remark;
	}

}
