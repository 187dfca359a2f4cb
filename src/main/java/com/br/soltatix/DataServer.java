package com.br.soltatix;

import java.util.ArrayList;
import java.util.List;

/**
 * Sample rows for the adapter test list (TestAdapter, TestListActivity).
 */
public class DataServer {

    /**
     * Returns count empty rows; zero or a negative count gives an empty list.
     */
    public static List<Status> getSampleData(int count) {
        List<Status> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new Status());
        }
        return list;
    }
}
