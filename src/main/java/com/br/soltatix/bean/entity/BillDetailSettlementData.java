package com.br.soltatix.bean.entity;

/**
 * Payload of BillDetailSettlementInfo; the app reads no field of it.
 */
public class BillDetailSettlementData {
}
