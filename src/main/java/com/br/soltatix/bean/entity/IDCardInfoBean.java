package com.br.soltatix.bean.entity;

/**
 * ID card scan result posted on the EventBus: front side (name, number, image path)
 * or back side (validity, image path2), told apart by bBackside.
 */
public class IDCardInfoBean {

	private String name;
	private String idcard_no;
	private String validity;
	private String path;
	private String path2;
	/**
	 * false by default, so a bean whose side was never set reads as the front side.
	 */
	private boolean bBackside;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdcard_no() {
		return idcard_no;
	}

	public void setIdcard_no(String idcard_no) {
		this.idcard_no = idcard_no;
	}

	public String getValidity() {
		return validity;
	}

	public void setValidity(String validity) {
		this.validity = validity;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPath2() {
		return path2;
	}

	public void setPath2(String path2) {
		this.path2 = path2;
	}

	/**
	 * Getter and setter differ in case after the first letter; call both exactly as written.
	 */
	public boolean getbBackside() {
		return bBackside;
	}

	public void setBBackside(boolean bBackside) {
		this.bBackside = bBackside;
	}

}
