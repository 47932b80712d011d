/*
 * Connects the four tappable rows in GraphicTuFragment's layout to its btn_Login_Click, and later
 * disconnects them. The constructor finds each required view in the inflated source, keeps it in a
 * field, and gives it a debouncing listener that passes the clicked view on. unbind removes the
 * listeners, drops the references, and may run only once.
 */
package com.jalvivan.video.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;

public class GraphicTuFragment_ViewBinding implements Unbinder {
  private GraphicTuFragment target;

  private View rlJyView;

  private View rlAjjView;

  private View rlKyView;

  private View rlVueView;

  public GraphicTuFragment_ViewBinding(final GraphicTuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source, and the message names the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.rl_jy, "method 'btn_Login_Click'");
    rlJyView = view;
    // The debouncing listener ignores further clicks until its reset is posted on the main thread,
    // so a fast double tap calls btn_Login_Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ajj, "method 'btn_Login_Click'");
    rlAjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ky, "method 'btn_Login_Click'");
    rlKyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vue, "method 'btn_Login_Click'");
    rlVueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run, so a second call throws instead of dereferencing
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener breaks the link from the view to the fragment, which the anonymous
    // listener holds through the captured target.
    rlJyView.setOnClickListener(null);
    rlJyView = null;
    rlAjjView.setOnClickListener(null);
    rlAjjView = null;
    rlKyView.setOnClickListener(null);
    rlKyView = null;
    rlVueView.setOnClickListener(null);
    rlVueView = null;
  }
}
