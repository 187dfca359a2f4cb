package com.br.soltatix.bean.entity;

/**
 * Response envelope without payload: result and link. Subclasses declare their own data
 * (a data field here would clash with theirs under Gson).
 */
public class BaseInfo {

	/**
	 * Subclasses inherit these; a subclass field also named result or link would make Gson reject
	 * the class.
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
