package com.br.soltatix.bean.entity;

/**
 * Response envelope that carries only result; subclasses declare their own data.
 */
public class RcodeInfo {

	/**
	 * Has no link field, unlike BaseInfo; null if the body lacks result.
	 */
	private ResultInfo result;

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

}
