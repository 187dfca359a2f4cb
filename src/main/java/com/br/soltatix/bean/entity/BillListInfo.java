package com.br.soltatix.bean.entity;

/**
 * One bill of BillData; the app reads no field of it.
 */
public class BillListInfo {
}
