package com.br.soltatix.bean.entity;

/**
 * Wallet data kept in the preferences as JSON; the app reads none of its fields.
 */
public class LeWallet_Data2 {
}
