package com.br.soltatix.bean.entity;

/**
 * Activation notice of the platform settings (login global.activation); the app reads no field of it.
 */
public class Activation {
}
