package com.br.soltatix.bean.entity;

/**
 * One income record of IncomeData; the app reads no field of it.
 */
public class IncomeInfo {
}
