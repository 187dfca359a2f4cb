package com.br.soltatix.bean.entity;

/**
 * Payload of Bank_TypeInfo; the app reads no field of it.
 */
public class Bank_type {
}
