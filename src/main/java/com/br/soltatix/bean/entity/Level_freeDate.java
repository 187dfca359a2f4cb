/*
 * Wraps an ArrayList of Level_feeInfo; the getter hands back the stored list itself and may return
 * null.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Level_freeDate {
    private ArrayList<Level_feeInfo> list;

    public ArrayList<Level_feeInfo> getList() {
        return list;
    }

    public void setList(ArrayList<Level_feeInfo> list) {
        this.list = list;
    }
}
