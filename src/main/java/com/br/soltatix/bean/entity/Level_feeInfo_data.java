package com.br.soltatix.bean.entity;

/**
 * One agent level: id, name and its rank number; the app reads no field of it.
 */
public class Level_feeInfo_data {
}
