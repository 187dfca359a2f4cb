package com.br.soltatix.bean.entity;

/**
 * Account type change prompt of the platform settings.
 */
public class ChangeUserType {

	private String check;
	private String title;
	private String notice;
	private String btn_yes;
	private String btn_no;

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public String getBtn_yes() {
		return btn_yes;
	}

	public void setBtn_yes(String btn_yes) {
		this.btn_yes = btn_yes;
	}

	public String getBtn_no() {
		return btn_no;
	}

	public void setBtn_no(String btn_no) {
		this.btn_no = btn_no;
	}

}
