package com.br.soltatix.bean.entity;

/**
 * One order of OrderListData; the app reads no field of it.
 */
public class Order_baseInfo {
}
