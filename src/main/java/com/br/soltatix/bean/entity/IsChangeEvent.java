/*
 * Immutable carrier of one boolean, set by the constructor and read back by getMsg.
 */
package com.br.soltatix.bean.entity;

public class IsChangeEvent {
	
	private boolean  isChange ;
	
	public IsChangeEvent(boolean msg){
		isChange =msg;
	}
	
	public boolean getMsg(){
		return isChange;
	}

}
