package com.br.soltatix.bean.entity;

/**
 * One sub-account of LowerMerchantData; the app reads no field of it.
 */
public class User_child_accountInfo {
}
