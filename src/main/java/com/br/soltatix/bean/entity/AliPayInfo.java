package com.br.soltatix.bean.entity;

/**
 * Alipay app merchant data of the profile; status is its review state; the app reads no field of it.
 */
public class AliPayInfo {
}
