package com.br.soltatix.bean.entity;

/**
 * One withdraw type of Cash_Data (kept in the preferences); the app reads no field of it.
 */
public class Cash_typeInfo {
}
