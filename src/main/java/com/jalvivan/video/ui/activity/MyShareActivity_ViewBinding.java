/*
 * Connects MyShareActivity's view fields to views found by id under a root view, and sends clicks
 * on img_qx and tv_del to btn_Login_Click through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls the fields, detaches both
 * listeners and works only once.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyShareActivity_ViewBinding implements Unbinder {
  private MyShareActivity target;

  private View view7f0900d0;

  private View view7f09028b;

  public MyShareActivity_ViewBinding(MyShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the root lacks the id or the view has another type, and the
    // message names the field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smoothRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.gridView_with_grid = Utils.findRequiredViewAsType(source, R.id.gridView_with_grid, "field 'gridView_with_grid'", GridView.class);
    target.rl_gl = Utils.findRequiredViewAsType(source, R.id.rl_gl, "field 'rl_gl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_qx, "field 'img_qx' and method 'btn_Login_Click'");
    target.img_qx = Utils.castView(view, R.id.img_qx, "field 'img_qx'", ImageView.class);
    // The clicked views are kept in these two fields only so unbind can remove their listeners.
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    target.img_w = Utils.findRequiredViewAsType(source, R.id.img_w, "field 'img_w'", ImageView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.custom_null_layout = Utils.findRequiredView(source, R.id.custom_null_layout, "field 'custom_null_layout'");
    // tv_del gets no field, only the click listener; btn_Login_Click tells the two apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'btn_Login_Click'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.gridView_with_grid = null;
    target.rl_gl = null;
    target.img_qx = null;
    target.img_w = null;
    target.tv_context = null;
    target.custom_null_layout = null;

    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;
  }
}
