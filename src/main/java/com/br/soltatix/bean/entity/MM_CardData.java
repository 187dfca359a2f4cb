/*
 * Holds one MM_Card under mmcard, with a plain getter and setter.
 */
package com.br.soltatix.bean.entity;

public class MM_CardData {

	private MM_Card mmcard;

	public MM_Card getMmcard() {
		return mmcard;
	}

	public void setMmcard(MM_Card mmcard) {
		this.mmcard = mmcard;
	}
	
}
