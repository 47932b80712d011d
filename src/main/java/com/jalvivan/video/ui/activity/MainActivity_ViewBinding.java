/*
 * Binds MainActivity to its tab bar. Eight label and icon views are written straight into the
 * activity's public fields, and the four tab containers l_home, l_message, l_zh and l_mine each
 * get a debounced listener that calls btn_Nav_Click. The activity's tab styling reads those
 * fields, so binding must happen before any tab is restyled. unbind reverses both steps and may be
 * called only once.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296501;

  private View view2131296502;

  private View view2131296504;

  private View view2131296503;

  public MainActivity_ViewBinding(MainActivity target) {
    // A decor-view root lets the ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or holds the wrong widget type, so a layout that
    // drops one of these views fails at bind time rather than later inside unselected.
    target.navHome = Utils.findRequiredViewAsType(source, R.id.nav_home, "field 'navHome'", TextView.class);
    target.navMessage = Utils.findRequiredViewAsType(source, R.id.nav_message, "field 'navMessage'", TextView.class);
    target.navMine = Utils.findRequiredViewAsType(source, R.id.nav_mine, "field 'navMine'", TextView.class);
    target.navConference = Utils.findRequiredViewAsType(source, R.id.nav_conference, "field 'navConference'", TextView.class);
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.imgMine = Utils.findRequiredViewAsType(source, R.id.img_mine, "field 'imgMine'", ImageView.class);
    // The third tab's icon comes from id img_zh, while btn_Nav_Click reacts to that tab through
    // l_zh.
    target.imgConference = Utils.findRequiredViewAsType(source, R.id.img_zh, "field 'imgConference'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.l_home, "method 'btn_Nav_Click'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Nav_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_message, "method 'btn_Nav_Click'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Nav_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_zh, "method 'btn_Nav_Click'");
    // l_zh is kept in view2131296504 and l_mine in view2131296503; unbind detaches them by field,
    // so only these pairings need to match.
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Nav_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_mine, "method 'btn_Nav_Click'");
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Nav_Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, calling the activity's tab methods would throw NullPointerException, so unbind
    // belongs at the end of the activity's life.
    target.navHome = null;
    target.navMessage = null;
    target.navMine = null;
    target.navConference = null;
    target.imgHome = null;
    target.imgMessage = null;
    target.imgMine = null;
    target.imgConference = null;

    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
