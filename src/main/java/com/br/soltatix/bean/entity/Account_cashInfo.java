package com.br.soltatix.bean.entity;

/**
 * One withdrawal record of CashData; the app reads no field of it.
 */
public class Account_cashInfo {
}
