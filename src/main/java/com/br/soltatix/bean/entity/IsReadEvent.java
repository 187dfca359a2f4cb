/*
 * Carries a read flag, an int type and an isClear string; each constructor sets more of them and
 * leaves the rest at 0 or null.
 */
package com.br.soltatix.bean.entity;

public class IsReadEvent {
	
	private boolean  isRead ;
	private int type ;
	private String isClear;
	
	public IsReadEvent(boolean msg){
		isRead =msg;
	}
	public IsReadEvent(boolean msg,int ty){
		isRead =msg;
		type = ty;
	}
	public IsReadEvent(boolean msg,int ty,String isClear){
		isRead =msg;
		this.isClear = isClear;
		this.type = ty;
	}
	
	public boolean getMsg(){
		return isRead;
	}

	public int getType() {
		return type;
	}

	/**
	 * Returns the String field despite the is prefix; it is null unless the three-argument
	 * constructor or setClear set it.
	 */
	public String isClear() {
		return isClear;
	}

	public void setClear(String isClear) {
		this.isClear = isClear;
	}
}
