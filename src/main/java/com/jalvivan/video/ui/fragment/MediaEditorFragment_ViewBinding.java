/*
 * Binds the two views MediaEditorFragment uses, a refresh layout and a list, by finding each by id
 * in the source view and casting it to the needed type. unbind clears both fields again.
 */
package com.jalvivan.video.ui.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MediaEditorFragment_ViewBinding implements Unbinder {
  private MediaEditorFragment target;

  public MediaEditorFragment_ViewBinding(MediaEditorFragment target, View source) {
    this.target = target;

    target.smoothRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'smoothRefreshLayout'", SmartRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MediaEditorFragment target = this.target;
    // Only the first unbind finds a target; any later call throws, so each binding can be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothRefreshLayout = null;
    target.listView = null;
  }
}
