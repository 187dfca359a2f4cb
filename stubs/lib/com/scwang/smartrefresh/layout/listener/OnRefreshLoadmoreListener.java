// Stand-in for the pull-to-refresh library's combined refresh and load-more listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
