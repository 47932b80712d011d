/*
 * Finds the five views NoteListActivity needs under a root view and writes them into its public
 * fields, then clears those fields in unbind. The one-argument constructor takes the window's
 * decor view as the root, and a second unbind throws because the target is dropped on the first.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.jalvivan.video.ui.view.SlideRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoteListActivity_ViewBinding implements Unbinder {
  private NoteListActivity target;

  public NoteListActivity_ViewBinding(NoteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteListActivity_ViewBinding(NoteListActivity target, View source) {
    this.target = target;

    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    // Field names differ from layout ids here: mRefreshLayout comes from smoothRefreshLayout and
    // mRecyclerView from recyclerView, so renaming an id means editing these lines.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
    // custom_null_layout is bound as a plain View with no type check, since the activity only
    // toggles its visibility.
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
  }

  @Override
  public void unbind() {
    NoteListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_w = null;
    target.tv_context = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.custom_null_layout = null;
  }
}
