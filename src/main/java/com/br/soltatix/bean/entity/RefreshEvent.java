/*
 * Carries one refresh flag fixed at construction and returned by getMsg.
 */
package com.br.soltatix.bean.entity;

public class RefreshEvent {
    private boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean getMsg() {
        return refresh;
    }
}
