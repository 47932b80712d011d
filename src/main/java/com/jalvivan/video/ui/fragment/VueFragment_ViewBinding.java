/*
 * Binds VueFragment's refresh layout and list view from an inflated view using ButterKnife, and
 * clears both fields again in unbind.
 */
package com.jalvivan.video.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VueFragment_ViewBinding implements Unbinder {
  private VueFragment target;

  public VueFragment_ViewBinding(VueFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    VueFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.listView = null;
  }
}
