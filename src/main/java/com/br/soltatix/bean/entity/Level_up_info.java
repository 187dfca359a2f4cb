package com.br.soltatix.bean.entity;

/**
 * Payment channels of an upgrade (see Level_up_info2 for the newer form); the app reads no field of it.
 */
public class Level_up_info {
}
