/*
 * Binds VideoJcFragment's tab layout and view pager with ButterKnife and clears both on unbind,
 * which may be called only once.
 */
package com.jalvivan.video.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;

public class VideoJcFragment_ViewBinding implements Unbinder {
  private VideoJcFragment target;

  public VideoJcFragment_ViewBinding(VideoJcFragment target, View source) {
    this.target = target;

    // Throws if the id is absent from source or the view has another class, naming the field in
    // the error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoJcFragment target = this.target;
    // Because target is nulled just below, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
