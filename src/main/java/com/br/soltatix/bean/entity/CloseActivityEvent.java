/*
 * Carries one boolean fixed at construction; getMsg returns it and no setter exists.
 */
package com.br.soltatix.bean.entity;

public class CloseActivityEvent {
	
	private boolean isClose;
	
	public CloseActivityEvent(boolean isClose) {
		this.isClose = isClose;
	}

	public boolean getMsg(){
		return isClose;
	}

}
