/*
 * Binds QuickShearFragment's refresh layout and list view from its layout with ButterKnife, and
 * clears both on unbind, which may run only once.
 */
package com.jalvivan.video.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuickShearFragment_ViewBinding implements Unbinder {
  private QuickShearFragment target;

  public QuickShearFragment_ViewBinding(QuickShearFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has another class, naming the field in
    // the error.
    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    QuickShearFragment target = this.target;
    // target is nulled right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.listView = null;
  }
}
