package com.br.soltatix.bean.entity;

/**
 * Activation notice of the platform settings (login global.activation).
 */
public class Activation {

	private String describe;
	private String ifshow;
	private String url;
	private String button;

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getIfshow() {
		return ifshow;
	}

	public void setIfshow(String ifshow) {
		this.ifshow = ifshow;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

}
