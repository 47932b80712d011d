/*
 * Stand-in for SmartRefreshLayout's OnLoadMoreListener (not served here): called on a pull up at
 * the bottom of the content.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
