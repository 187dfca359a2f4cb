/*
 * Wraps a credit-check payload under BaseInfo's status fields. Every value, the flags included, is
 * kept as a String, so callers compare the flags as text rather than as booleans or numbers.
 */
package com.br.soltatix.bean.entity;

/**
 * Result of the credit authorisation check: passed "true" and status "1" when it went through.
 */
public class ZMXYResultInfo extends BaseInfo {

	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {

		/**
		 * Absent fields in the reply stay null, so a text comparison should start from the
		 * literal, as "true".equals(passed).
		 */
		private String passed;
		private String status;
		private String remark;
		/**
		 * err_msg and failed_reason are held side by side; this class only stores them and never
		 * chooses between them.
		 */
		private String err_msg;
		private String failed_reason;

		public String getPassed() {
			return passed;
		}

		public void setPassed(String passed) {
			this.passed = passed;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public String getErr_msg() {
			return err_msg;
		}

		public void setErr_msg(String err_msg) {
			this.err_msg = err_msg;
		}

		public String getFailed_reason() {
			return failed_reason;
		}

		public void setFailed_reason(String failed_reason) {
			this.failed_reason = failed_reason;
		}
	}

}
