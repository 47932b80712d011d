/*
 * Binds CutTheHitFragment's refresh layout and two RecyclerViews by id from an inflated view;
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type. unbind clears
 * the same fields again.
 */
package com.jalvivan.video.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CutTheHitFragment_ViewBinding implements Unbinder {
  private CutTheHitFragment target;

  @UiThread
  public CutTheHitFragment_ViewBinding(CutTheHitFragment target, View source) {
    this.target = target;

    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mRvNodeList = Utils.findRequiredViewAsType(source, R.id.rv_node_list, "field 'mRvNodeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CutTheHitFragment target = this.target;
    // A second unbind throws, because target is set to null on the first one; afterwards the
    // fragment's view fields are null, so fragment code must not use them past this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.mRvList = null;
    target.mRvNodeList = null;
  }
}
