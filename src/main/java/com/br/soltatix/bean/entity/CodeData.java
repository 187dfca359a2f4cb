package com.br.soltatix.bean.entity;

/**
 * Result of the SMS code request; only result is read.
 */
public class CodeData {

	/**
	 * Same shape as BaseData; only result matters, and link may stay null.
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
