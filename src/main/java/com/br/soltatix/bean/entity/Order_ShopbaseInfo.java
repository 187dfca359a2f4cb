package com.br.soltatix.bean.entity;

/**
 * One shop order of OrderShopListData; the app reads no field of it.
 */
public class Order_ShopbaseInfo {
}
