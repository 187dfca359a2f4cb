/*
 * Carries one refresh flag that is fixed in the constructor and read back through getMsg.
 */
package com.br.soltatix.bean.entity;

public class RefreshActivityEvent {
    private boolean isRefresh;

    public RefreshActivityEvent(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean getMsg() {
        return isRefresh;
    }
}
