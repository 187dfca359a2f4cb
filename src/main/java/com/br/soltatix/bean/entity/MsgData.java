package com.br.soltatix.bean.entity;

/**
 * Messages sent with the login: alert messages and the alert button text; the app reads no field of it.
 */
public class MsgData {
}
