package com.br.soltatix.bean.entity;

/**
 * Add-address response; only the status fields of BaseInfo are read.
 */
public class MyAddressDataAdd extends BaseInfo {
}
