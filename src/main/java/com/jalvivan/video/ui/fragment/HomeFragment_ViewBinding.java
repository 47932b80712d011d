/*
 * Binds HomeFragment's layout to the fragment. The constructor assigns twenty-two view fields on
 * the fragment directly, then attaches a debouncing click listener to eight more views, each of
 * which calls btn_Login_Click. unbind reverses both steps: it nulls the fragment's view fields,
 * then removes the listeners and drops its own references. The fragment's fields are usable only
 * between construction and unbind, and unbind may be called just once.
 */
package com.jalvivan.video.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.jalvivan.video.utils.NoScrollGridView;
import com.jalvivan.video.utils.NoScrollListView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the "already cleared" marker.
   */
  private HomeFragment target;

  /**
   * The eight fields below exist only so unbind can later detach the click listeners; the fragment
   * never receives these views.
   */
  private View llXbbbView;

  private View llRjjxView;

  private View llGsgzView;

  private View llJjsktView;

  private View tvMsdlView;

  private View llDsjxView;

  private View llRjjjView;

  private View llZyjcView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested class,
    // so a layout change that removes or retypes one of these ids fails here at bind time. It does
    // not fail later with a null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tab_sel = Utils.findRequiredViewAsType(source, R.id.tab_sel, "field 'tab_sel'", TableLayout.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    target.grid_view1 = Utils.findRequiredViewAsType(source, R.id.grid_view1, "field 'grid_view1'", NoScrollGridView.class);
    target.grid_view2 = Utils.findRequiredViewAsType(source, R.id.grid_view2, "field 'grid_view2'", NoScrollGridView.class);
    target.grid_view3 = Utils.findRequiredViewAsType(source, R.id.grid_view3, "field 'grid_view3'", NoScrollGridView.class);
    target.mskt_listView = Utils.findRequiredViewAsType(source, R.id.mskt_listView, "field 'mskt_listView'", NoScrollListView.class);
    target.spjx_listView = Utils.findRequiredViewAsType(source, R.id.spjx_listView, "field 'spjx_listView'", NoScrollListView.class);
    target.tv_xbbb = Utils.findRequiredViewAsType(source, R.id.tv_xbbb, "field 'tv_xbbb'", TextView.class);
    target.img_xbbb = Utils.findRequiredViewAsType(source, R.id.img_xbbb, "field 'img_xbbb'", ImageView.class);
    target.tv_rjjx = Utils.findRequiredViewAsType(source, R.id.tv_rjjx, "field 'tv_rjjx'", TextView.class);
    target.img_rjjx = Utils.findRequiredViewAsType(source, R.id.img_rjjx, "field 'img_rjjx'", ImageView.class);
    target.tv_gsgz = Utils.findRequiredViewAsType(source, R.id.tv_gsgz, "field 'tv_gsgz'", TextView.class);
    target.img_gsgz = Utils.findRequiredViewAsType(source, R.id.img_gsgz, "field 'img_gsgz'", ImageView.class);
    target.tv_jjskt = Utils.findRequiredViewAsType(source, R.id.tv_jjskt, "field 'tv_jjskt'", TextView.class);
    target.img_jjskt = Utils.findRequiredViewAsType(source, R.id.img_jjskt, "field 'img_jjskt'", ImageView.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.fl_ts = Utils.findRequiredViewAsType(source, R.id.fl_ts, "field 'fl_ts'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_context = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tv_context'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // All eight click targets call the same handler, so btn_Login_Click must tell them apart by
    // view id.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_xbbb, "method 'btn_Login_Click'");
    llXbbbView = view;
    // The debouncing listener drops clicks that arrive before its main-thread reset is posted, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rjjx, "method 'btn_Login_Click'");
    llRjjxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gsgz, "method 'btn_Login_Click'");
    llGsgzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jjskt, "method 'btn_Login_Click'");
    llJjsktView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    // tv_msdl is kept only as a plain View because it is needed just for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_msdl, "method 'btn_Login_Click'");
    tvMsdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dsjx, "method 'btn_Login_Click'");
    llDsjxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rjjj, "method 'btn_Login_Click'");
    llRjjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zyjc, "method 'btn_Login_Click'");
    llZyjcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_Login_Click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied into a local first so this.target can be nulled up front, while the
    // clears below still reach the fragment.
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the fragment is null, so fragment code that runs after
    // unbind must not touch these views.
    target.banner = null;
    target.tab_sel = null;
    target.grid_view = null;
    target.grid_view1 = null;
    target.grid_view2 = null;
    target.grid_view3 = null;
    target.mskt_listView = null;
    target.spjx_listView = null;
    target.tv_xbbb = null;
    target.img_xbbb = null;
    target.tv_rjjx = null;
    target.img_rjjx = null;
    target.tv_gsgz = null;
    target.img_gsgz = null;
    target.tv_jjskt = null;
    target.img_jjskt = null;
    target.horizontalRecyclerView = null;
    target.fl_ts = null;
    target.tv_title = null;
    target.tv_context = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Each anonymous listener holds the fragment through the captured target, so clearing it stops
    // the view from keeping the fragment reachable.
    llXbbbView.setOnClickListener(null);
    llXbbbView = null;
    llRjjxView.setOnClickListener(null);
    llRjjxView = null;
    llGsgzView.setOnClickListener(null);
    llGsgzView = null;
    llJjsktView.setOnClickListener(null);
    llJjsktView = null;
    tvMsdlView.setOnClickListener(null);
    tvMsdlView = null;
    llDsjxView.setOnClickListener(null);
    llDsjxView = null;
    llRjjjView.setOnClickListener(null);
    llRjjjView = null;
    llZyjcView.setOnClickListener(null);
    llZyjcView = null;
  }
}
