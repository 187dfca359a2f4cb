package com.br.soltatix.bean.entity;

/**
 * Merchant image upload response; only the status fields of BaseInfo are read.
 */
public class UpLoadPicInfo extends BaseInfo {
}
