/*
 * Package-private holder for a single public sn field, which is read and written directly because
 * the class has no accessors.
 */
package com.br.soltatix.bean.entity;

 class OrderData {
 	public String sn;

}
