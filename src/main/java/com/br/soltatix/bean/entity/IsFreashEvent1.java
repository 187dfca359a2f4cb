/*
 * Same shape as IsFreashEvent: the constructor's boolean is stored and read back through getMsg,
 * with no setters.
 */
package com.br.soltatix.bean.entity;

public class IsFreashEvent1 {
	private  boolean isRead ;
	private int type;
	public IsFreashEvent1(boolean msg){
		isRead =msg;
	}

	public boolean getMsg(){
		return isRead;
	}

	public int getType(){
		return type;
	}


}
