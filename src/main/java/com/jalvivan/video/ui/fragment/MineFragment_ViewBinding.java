/*
 * Ties MineFragment's layout to the fragment with ButterKnife: the constructor looks up required
 * views in the root view, stores six of them in the fragment's fields and sends clicks on eleven
 * views to the fragment's one btn_Login_Click handler. The clickable views are also kept in this
 * object's own fields, since unbind needs them to detach the listeners after the fragment's
 * references are cleared. unbind empties the fragment's view fields and removes every listener,
 * and it can run only once: a second call throws because target is already null.
 */
package com.jalvivan.video.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.jalvivan.video.R;
import com.jalvivan.video.ui.view.XCRoundImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Clickable views kept only so unbind can remove their listeners; of these, only rl_vip is also
   * stored on the fragment.
   */
  private View rlVipView;
  private View llWdfxView;
  private View llWdscView;
  private View llWdkcView;
  private View rlGwhpView;
  private View rlBzfkView;
  private View rlYszcView;
  private View rlGywmView;
  private View rlBbgxView;
  private View llWdbjView;
  private View imgSzView;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", XCRoundImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_ljsc = Utils.findRequiredViewAsType(source, R.id.tv_ljsc, "field 'tv_ljsc'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    // One local view is reused for every click target below, each time being reassigned before its
    // listener is attached.
    View view;
    // rl_vip is both a field and a click target, so it is found once as a plain View, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rl_vip' and method 'btn_Login_Click'");
    target.rl_vip = Utils.castView(view, R.id.rl_vip, "field 'rl_vip'", RelativeLayout.class);
    rlVipView = view;
    // DebouncingOnClickListener ignores clicks that follow in quick succession, so a rapid double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven views share this handler; the clicked view is passed in so the fragment can
        // tell them apart, for example by id.
        target.btn_Login_Click(p0);
      }
    });
    // From here on the views are bound only for clicks; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_wdfx, "method 'btn_Login_Click'");
    llWdfxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdsc, "method 'btn_Login_Click'");
    llWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdkc, "method 'btn_Login_Click'");
    llWdkcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gwhp, "method 'btn_Login_Click'");
    rlGwhpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzfk, "method 'btn_Login_Click'");
    rlBzfkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yszc, "method 'btn_Login_Click'");
    rlYszcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "method 'btn_Login_Click'");
    rlGywmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bbgx, "method 'btn_Login_Click'");
    rlBbgxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wdbj, "method 'btn_Login_Click'");
    llWdbjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sz, "method 'btn_Login_Click'");
    imgSzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards a repeated unbind: target is nulled on the next line, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old layout be collected even if the
    // fragment object lives on.
    target.img_user = null;
    target.tv_user_name = null;
    target.tv_vip = null;
    target.tv_ljsc = null;
    target.lineChart = null;
    target.rl_vip = null;

    // Each listener is removed before the reference is dropped, because the anonymous listeners
    // capture the fragment through target.
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    llWdfxView.setOnClickListener(null);
    llWdfxView = null;
    llWdscView.setOnClickListener(null);
    llWdscView = null;
    llWdkcView.setOnClickListener(null);
    llWdkcView = null;
    rlGwhpView.setOnClickListener(null);
    rlGwhpView = null;
    rlBzfkView.setOnClickListener(null);
    rlBzfkView = null;
    rlYszcView.setOnClickListener(null);
    rlYszcView = null;
    rlGywmView.setOnClickListener(null);
    rlGywmView = null;
    rlBbgxView.setOnClickListener(null);
    rlBbgxView = null;
    llWdbjView.setOnClickListener(null);
    llWdbjView = null;
    imgSzView.setOnClickListener(null);
    imgSzView = null;
  }
}
