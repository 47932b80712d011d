/*
 * Looks up the smoothRefreshLayout and listView views under a root view, checks their types and
 * stores them in NodeListActivity's public fields, and unbind clears them again. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NodeListActivity_ViewBinding implements Unbinder {
  private NodeListActivity target;

  public NodeListActivity_ViewBinding(NodeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NodeListActivity_ViewBinding(NodeListActivity target, View source) {
    this.target = target;

    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    NodeListActivity target = this.target;
    // The target is dropped before the fields are cleared, so unbind works once and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.listView = null;
  }
}
