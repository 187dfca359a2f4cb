/*
 * Exposes a ResultInfo and an OrderData as public fields with no accessors.
 */
package com.br.soltatix.bean.entity;

public class AddOrderInfo{
	public ResultInfo result;
	public OrderData data;
	
}
