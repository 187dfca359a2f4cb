/*
 * Wraps an ArrayList of Pt_info2 under pt_info; the getter returns it as stored, and it may be
 * null.
 */
package com.br.soltatix.bean.entity;

import java.util.ArrayList;

public class Level_up_info2 {

    private ArrayList<Pt_info2> pt_info;

    public ArrayList<Pt_info2> getPt_info() {
        return pt_info;
    }

    public void setPt_info(ArrayList<Pt_info2> pt_info) {
        this.pt_info = pt_info;
    }
}
