/*
 * Wraps an ArrayList of Level_feeInfo_data; the accessors store and return the same list
 * reference, which is null until set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Level_freeDate_pro {
    private ArrayList<Level_feeInfo_data> list;

    public ArrayList<Level_feeInfo_data> getList() {
        return list;
    }

    public void setList(ArrayList<Level_feeInfo_data> list) {
        this.list = list;
    }
}
