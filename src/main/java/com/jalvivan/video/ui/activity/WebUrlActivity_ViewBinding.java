/*
 * Binds WebUrlActivity's floating menu and star button fields and routes clicks on the star and
 * share buttons to btn_Login_Click. unbind() clears the fields and detaches both listeners, and
 * throws if it is called twice.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.video.R;

public class WebUrlActivity_ViewBinding implements Unbinder {
    private WebUrlActivity target;

    /**
     * Clickable views kept so unbind() can remove their listeners, which capture the activity.
     */
    private View view000, view10f;

    public WebUrlActivity_ViewBinding(WebUrlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
        this.target = target;

        target.float_menu = Utils.findRequiredViewAsType(source, R.id.float_menu, "field 'float_menu'", FloatingActionMenu.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_sc, "field 'btn_sc' and method 'btn_Login_Click'");
        target.btn_sc = Utils.castView(view, R.id.btn_sc, "field 'btn_sc'", FloatingActionButton.class);
        view000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        // The share button is bound only for its click, so the activity has no field for it and
        // unbind() clears just the retained view.
        view = Utils.findRequiredView(source, R.id.btn_fx, "method 'btn_Login_Click'");
        view10f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WebUrlActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.float_menu = null;
        target.btn_sc = null;

        view000.setOnClickListener(null);
        view000 = null;
        view10f.setOnClickListener(null);
        view10f = null;
    }
}
