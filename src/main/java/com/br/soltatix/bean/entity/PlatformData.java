package com.br.soltatix.bean.entity;

import java.io.Serializable;

/**
 * Serializable with a fixed serialVersionUID, so renaming, removing or retyping fields can break
 * reading previously serialized instances.
 */
public class PlatformData implements Serializable {

	/**
	 * Keep this value unchanged while serialized instances must stay readable; change it only on
	 * purpose when compatibility is dropped.
	 */
	private static final long serialVersionUID = 1L;

	private String shareappkey;// 平台shareappkey
	private String qqshareappid;// qq分享key
	private String qqshareappkey;// qqkey
	private String wxshareappid;// 微信key
	private String plateformname;// 平台名称
	private String servietel;// 客服电话
	private String usercardid;

	public PlatformData() {

	}

	/**
	 * The arguments are assigned in declaration order, so swapping two String arguments at a call
	 * site compiles but stores wrong values.
	 */
	public PlatformData(String shareappkey, String qqshareappid, String qqshareappkey, String wxshareappid,
			String plateformname, String servietel, String usercardid) {
		this.shareappkey = shareappkey;
		this.qqshareappid = qqshareappid;
		this.qqshareappkey = qqshareappkey;
		this.wxshareappid = wxshareappid;
		this.plateformname = plateformname;
		this.servietel = servietel;
		this.usercardid = usercardid;
	}

	/**
	 * @return the shareappkey
	 */
	public String getShareappkey() {
		return shareappkey;
	}

	/**
	 * @param shareappkey
	 *            the shareappkey to set
	 */
	public void setShareappkey(String shareappkey) {
		this.shareappkey = shareappkey;
	}

	/**
	 * @return the qqshareappid
	 */
	public String getQqshareappid() {
		return qqshareappid;
	}

	/**
	 * @param qqshareappid
	 *            the qqshareappid to set
	 */
	public void setQqshareappid(String qqshareappid) {
		this.qqshareappid = qqshareappid;
	}

	/**
	 * @return the qqshareappkey
	 */
	public String getQqshareappkey() {
		return qqshareappkey;
	}

	/**
	 * @param qqshareappkey
	 *            the qqshareappkey to set
	 */
	public void setQqshareappkey(String qqshareappkey) {
		this.qqshareappkey = qqshareappkey;
	}

	/**
	 * @return the wxshareappid
	 */
	public String getWxshareappid() {
		return wxshareappid;
	}

	/**
	 * @param wxshareappid
	 *            the wxshareappid to set
	 */
	public void setWxshareappid(String wxshareappid) {
		this.wxshareappid = wxshareappid;
	}

	/**
	 * @return the plateformname
	 */
	public String getPlateformname() {
		return plateformname;
	}

	/**
	 * @param plateformname
	 *            the plateformname to set
	 */
	public void setPlateformname(String plateformname) {
		this.plateformname = plateformname;
	}

	/**
	 * @return the servietel
	 */
	public String getServietel() {
		return servietel;
	}

	/**
	 * @param servietel
	 *            the servietel to set
	 */
	public void setServietel(String servietel) {
		this.servietel = servietel;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "PlatformData [shareappkey=" + shareappkey + ", qqshareappid=" + qqshareappid + ", qqshareappkey="
				+ qqshareappkey + ", wxshareappid=" + wxshareappid + ", plateformname=" + plateformname + ", servietel="
				+ servietel + "]";
	}

	public String getUsercardid() {
		return usercardid;
	}

	public void setUsercardid(String usercardid) {
		this.usercardid = usercardid;
	}

}
