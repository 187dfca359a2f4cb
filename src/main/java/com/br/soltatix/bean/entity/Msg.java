package com.br.soltatix.bean.entity;

/**
 * Holds two independent strings, notice and choice; the no-argument constructor leaves both null,
 * and the accessors neither check nor default them.
 */
public class Msg {

	private String notice;
	private String choice;

	public Msg() {

	}

	public String getChoice() {
		return choice;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

}
