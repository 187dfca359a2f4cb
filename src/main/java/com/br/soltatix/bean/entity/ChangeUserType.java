package com.br.soltatix.bean.entity;

/**
 * Account type change prompt of the platform settings; the app reads no field of it.
 */
public class ChangeUserType {
}
