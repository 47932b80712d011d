/*
 * Connects MyCollectionActivity to its layout. The constructor looks up each required view under
 * source, casts it into the activity's public fields, and routes clicks on the select-all image
 * and the delete text to btn_Login_Click. unbind reverses all of it. It nulls the fields, detaches
 * both listeners and forgets the target.
 */
package com.jalvivan.video.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View viewImgQx;

  private View viewTvDel;

  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
    viewImgQx = Utils.findRequiredView(source, R.id.img_qx, "field 'img_qx' and method 'btn_Login_Click'");
    target.img_qx = Utils.castView(viewImgQx, R.id.img_qx, "field 'img_qx'", ImageView.class);
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not toggle
    // select-all twice.
    viewImgQx.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    // The delete text only has a click binding; no field keeps it.
    viewTvDel = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
    viewTvDel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_gl = null;
    target.img_qx = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;

    // Detaching the listeners drops the views' references to the activity.
    viewImgQx.setOnClickListener(null);
    viewImgQx = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
