/*
 * Pairs an mm_status string with an MM_Profile object; MM_CardData wraps it, and MM_Card_Info
 * wraps that in turn.
 */
package com.br.soltatix.bean.entity;

public class MM_Card {

	private String mm_status;
	private MM_Profile mm_profile;
	public String getMm_status() {
		return mm_status;
	}
	public void setMm_status(String mm_status) {
		this.mm_status = mm_status;
	}
	public MM_Profile getMm_profile() {
		return mm_profile;
	}
	public void setMm_profile(MM_Profile mm_profile) {
		this.mm_profile = mm_profile;
	}
	/**
	 * Concatenates both fields, so a null profile or status prints as null.
	 */
	@Override
	public String toString() {
		return "MM_Card [mm_status=" + mm_status + ", mm_profile=" + mm_profile + "]";
	}
	
	
}
