package com.br.soltatix.bean.entity;

/**
 * Status part of every response: code is "10000" on success, msg the server's text.
 */
public class ResultInfo {

	/**
	 * Text, not a number: check "10000".equals(code), which also handles a null code.
	 */
	private String code;
	private String msg;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
