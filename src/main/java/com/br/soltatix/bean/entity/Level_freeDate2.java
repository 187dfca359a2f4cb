/*
 * Wraps an ArrayList of Level_feeInfo2; the getter returns the stored list as it is, which is null
 * until set.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Level_freeDate2 {

    private ArrayList<Level_feeInfo2> list;

    public ArrayList<Level_feeInfo2> getList() {
        return list;
    }

    public void setList(ArrayList<Level_feeInfo2> list) {
        this.list = list;
    }
}
