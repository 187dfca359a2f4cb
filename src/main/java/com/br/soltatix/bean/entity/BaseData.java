package com.br.soltatix.bean.entity;

/**
 * Retrofit result of the calls whose payload the app does not read; only result is checked.
 */
public class BaseData {

	/**
	 * Null if the body lacks result, so callers must check before reading code.
	 */
	private ResultInfo result;
	private String link;

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

}
