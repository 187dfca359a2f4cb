/*
 * Carries one boolean passed to the constructor and returned by getMsg; no setter changes it
 * afterwards.
 */
package com.br.soltatix.bean.entity;

public class IsFreashEvent {
	private  boolean isRead ;
	private int type;
	public IsFreashEvent(boolean msg){
		isRead =msg;
	}

	public boolean getMsg(){
		return isRead;
	}

	public int getType(){
		return type;
	}


}
