/*
 * Stand-in for SmartRefreshLayout's OnRefreshListener (not served here): called on a pull down at
 * the top of the content.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
