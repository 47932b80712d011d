/*
 * Connects VideoDetailsActivity to its layout: it finds the seven widget fields by id and routes
 * clicks on four views to btn_Login_Click. It keeps the target and the clicked views until
 * unbind() clears them. unbind() may run only once.
 */
package com.jalvivan.video.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.jalvivan.video.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  private View view2131296447;

  private View view2131296519;

  private View view2131296527;

  private View view2131296517;

  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, so layout
    // changes break binding at start-up rather than later.
    target.jzvdStd = Utils.findRequiredViewAsType(source, R.id.jzvdStd, "field 'jzvdStd'", JzvdStd.class);
    target.tv_sc_sum = Utils.findRequiredViewAsType(source, R.id.tv_sc_sum, "field 'tv_sc_sum'", TextView.class);
    target.tv_kcjs = Utils.findRequiredViewAsType(source, R.id.tv_kcjs, "field 'tv_kcjs'", TextView.class);
    target.tv_kcxq = Utils.findRequiredViewAsType(source, R.id.tv_kcxq, "field 'tv_kcxq'", TextView.class);
    target.img_sc = Utils.findRequiredViewAsType(source, R.id.img_sc, "field 'img_sc'", ImageView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.fl_sp = Utils.findRequiredViewAsType(source, R.id.fl_sp, "field 'fl_sp'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'btn_Login_Click'");
    view2131296447 = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a fast double tap sends one favorite toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fx, "method 'btn_Login_Click'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sc, "method 'btn_Login_Click'");
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bj, "method 'btn_Login_Click'");
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind() throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jzvdStd = null;
    target.tv_sc_sum = null;
    target.tv_kcjs = null;
    target.tv_kcxq = null;
    target.img_sc = null;
    target.rv_list = null;
    target.fl_sp = null;

    // Listeners are removed from the kept click views so they no longer hold the activity after
    // unbinding.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296517.setOnClickListener(null);
    view2131296517 = null;
  }
}
