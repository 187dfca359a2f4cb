package com.br.soltatix.bean.entity;

/**
 * Merchant profile of a card opening; the app reads no field of it.
 */
public class MM_Profile {
}
