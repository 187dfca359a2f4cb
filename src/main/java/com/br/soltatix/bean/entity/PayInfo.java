package com.br.soltatix.bean.entity;

/**
 * One payment of PayData; the app reads no field of it.
 */
public class PayInfo {
}
