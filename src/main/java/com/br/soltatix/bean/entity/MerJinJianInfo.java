/*
 * An empty class with only a no-argument constructor; it has no fields or behaviour.
 */
package com.br.soltatix.bean.entity;

public class MerJinJianInfo {

	public MerJinJianInfo() {

	}

}
