package com.br.soltatix.bean.entity;

/**
 * One wallet entry of WalletData; the app reads no field of it.
 */
public class WalletDataInfo {
}
