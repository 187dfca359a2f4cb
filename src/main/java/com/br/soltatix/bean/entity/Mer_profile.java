package com.br.soltatix.bean.entity;

/**
 * Merchant profile of the user's merchant; the app reads no field of it.
 */
public class Mer_profile {
}
