/*
 * Binds tv_sum, tv_title and et_context from a root view into NoteToEditActivity's public fields,
 * checking each view's type, and nulls them again in unbind. The one-argument constructor takes
 * the window's decor view as that root.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvivan.video.R;

public class NoteToEditActivity_ViewBinding implements Unbinder {
  private NoteToEditActivity target;

  public NoteToEditActivity_ViewBinding(NoteToEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoteToEditActivity_ViewBinding(NoteToEditActivity target, View source) {
    this.target = target;

    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_context = Utils.findRequiredViewAsType(source, R.id.et_context, "field 'et_context'", EditText.class);
  }

  @Override
  public void unbind() {
    NoteToEditActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_sum = null;
    target.tv_title = null;
    target.et_context = null;
  }
}
