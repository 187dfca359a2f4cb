package com.br.soltatix.bean.entity;

/**
 * Payload of BillDetailGatherInfo; the app reads no field of it.
 */
public class BillDetailGatherData {
}
