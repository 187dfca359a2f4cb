package com.br.soltatix.bean.entity;

/**
 * One settlement type of a payment channel with its fee and limits; the app reads no field of it.
 */
public class Ct_info {
}
