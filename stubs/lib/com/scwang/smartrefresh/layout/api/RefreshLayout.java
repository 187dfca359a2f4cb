// Stand-in for the pull-to-refresh library's layout interface handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
