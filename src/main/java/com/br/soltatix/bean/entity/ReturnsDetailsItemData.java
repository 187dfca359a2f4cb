package com.br.soltatix.bean.entity;

/**
 * Payload of ReturnsDetailedItemInfo; the app reads no field of it.
 */
public class ReturnsDetailsItemData {
}
