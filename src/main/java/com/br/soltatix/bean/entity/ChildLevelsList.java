package com.br.soltatix.bean.entity;

/**
 * One child level of Child_Level_Data; the app reads no field of it.
 */
public class ChildLevelsList {
}
