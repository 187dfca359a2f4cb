package com.br.soltatix.bean.entity;

/**
 * One advert of AD_Data; the app reads no field of it.
 */
public class AD_DataInfo {
}
