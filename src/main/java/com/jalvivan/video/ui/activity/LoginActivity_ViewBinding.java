/*
 * Wires LoginActivity to its layout. The constructor looks up the img_select image and five
 * clickable views, and sends every click on those five to the activity's single btn_Login_Click
 * handler, which must tell them apart by the clicked view. The view fields keep each clickable
 * view so that unbind can detach its listener later, and unbind may run only once.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private LoginActivity target;

  private View view2131296982;

  private View view2131296583;

  private View view2131296528;

  private View view2131296955;

  private View view2131296960;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so each id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView; the quoted text only feeds that
    // error message.
    target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'btn_Login_Click'");
    view2131296982 = view;
    // The debouncing listener filters out rapid repeated taps, so a quick double tap on a login
    // option reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'btn_Login_Click'");
    view2131296583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ty, "method 'btn_Login_Click'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "method 'btn_Login_Click'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszy, "method 'btn_Login_Click'");
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_Login_Click(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later unbind call is rejected by the check above.
    this.target = null;

    target.img_select = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296583.setOnClickListener(null);
    view2131296583 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
  }
}
