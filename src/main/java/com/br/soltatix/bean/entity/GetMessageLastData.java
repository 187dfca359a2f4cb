/*
 * Holds three strings, platformInfo, seoInfo and vacationInfo, with plain getters and setters and
 * no defaults, so each stays null until it is set; a static method returns the serialVersionUID
 * constant.
 */
package com.br.soltatix.bean.entity;

public class GetMessageLastData {

	private  static final long serialVersionUID = 1L;
	private String platformInfo ;
	private String seoInfo ;
	private String vacationInfo ;
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getPlatformInfo() {
		return platformInfo;
	}
	public void setPlatformInfo(String platformInfo) {
		this.platformInfo = platformInfo;
	}
	public String getSeoInfo() {
		return seoInfo;
	}
	public void setSeoInfo(String seoInfo) {
		this.seoInfo = seoInfo;
	}
	public String getVacationInfo() {
		return vacationInfo;
	}
	public void setVacationInfo(String vacationInfo) {
		this.vacationInfo = vacationInfo;
	}
	
	
	
	
}
