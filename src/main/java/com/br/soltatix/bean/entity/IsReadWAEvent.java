/*
 * Wraps one boolean read flag, fixed by the constructor and read through getMsg.
 */
package com.br.soltatix.bean.entity;

public class IsReadWAEvent {
	private boolean isRead;

	public IsReadWAEvent(boolean isRead) {
		this.isRead = isRead;
	}

	public boolean getMsg() {
		return isRead;
	}
}
