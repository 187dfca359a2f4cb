package com.br.soltatix.bean.entity;

/**
 * One ranked user of RankData; the app reads no field of it.
 */
public class RankDataItem {
}
