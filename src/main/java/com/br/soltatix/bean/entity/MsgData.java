package com.br.soltatix.bean.entity;

import java.util.List;

/**
 * Messages sent with the login: alert messages and the alert button text.
 */
public class MsgData {

	private String alert_msg_btn;
	private List<AlertMsg> alert_msg;

	public String getAlert_msg_btn() {
		return alert_msg_btn;
	}

	public void setAlert_msg_btn(String alert_msg_btn) {
		this.alert_msg_btn = alert_msg_btn;
	}

	public List<AlertMsg> getAlert_msg() {
		return alert_msg;
	}

	public void setAlert_msg(List<AlertMsg> alert_msg) {
		this.alert_msg = alert_msg;
	}

	public static class AlertMsg {

		private String title;
		private String content;

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

}
