/*
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (not served here): the calls the app
 * makes on the layout handed to its refresh / load-more listeners.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * Declares two calls here; SmartRefreshLayout's RefreshLayout also declares autoRefresh and the
 * setters.
 */
public interface RefreshLayout {

    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
