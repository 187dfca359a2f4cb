package com.br.soltatix.bean.entity;

/**
 * One entry of BankListData; the app reads no field of it.
 */
public class BankListDataInfo {
}
