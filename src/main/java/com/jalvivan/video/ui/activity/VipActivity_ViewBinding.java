/*
 * Connects VipActivity to its layout with ButterKnife. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also wires six containers to one click handler,
 * and unbind() reverses all of this. The six clickable views are also kept in this object's own
 * fields, because unbind() needs them to detach listeners after the activity's fields are nulled.
 * Construction must come after the activity's content view is set, since lookups run against the
 * window's view tree, and unbind() may be called only once.
 */
package com.jalvivan.video.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvivan.video.R;
import com.jalvivan.video.utils.NoScrollGridView;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    /**
     * Clickable views held only so unbind() can remove their listeners, because the activity's
     * matching fields are cleared first and can no longer be used for that.
     */
    private View view841,view92b,view925,view8b9,view908,view999;

    /**
     * Searches the activity's whole decor view, so it works only once the layout has been inflated
     * into the window.
     */
    public VipActivity_ViewBinding(VipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the id is absent from
        // source, so a layout missing any bound id fails at binding time rather than leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.fl_yjhy, "field 'fl_yjhy' and method 'btn_Login_Click'");
        target.fl_yjhy = Utils.castView(view, R.id.fl_yjhy, "field 'fl_yjhy'", FrameLayout.class);
        view841 = view;
        // Each of the six listeners forwards the clicked view to the same btn_Login_Click, so the
        // handler can tell the sources apart only by the view passed in. The debouncing base class
        // ignores further clicks until the first one has been handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.tv_yjhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xsqg, "field 'tv_yjhy_xsqg'", TextView.class);
        target.tv_yjhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_xj, "field 'tv_yjhy_xj'", TextView.class);
        target.tv_yjhy_price = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_price, "field 'tv_yjhy_price'", TextView.class);
        target.tv_yjhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_yjhy_yj, "field 'tv_yjhy_yj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ndhy, "field 'fl_ndhy' and method 'btn_Login_Click'");
        target.fl_ndhy = Utils.castView(view, R.id.fl_ndhy, "field 'fl_ndhy'", FrameLayout.class);
        view92b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.tv_ndhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xsqg, "field 'tv_ndhy_xsqg'", TextView.class);
        target.tv_ndhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_xj, "field 'tv_ndhy_xj'", TextView.class);
        target.tv_ndhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_price, "field 'tv_ndhy_price'", TextView.class);
        target.tv_ndhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ndhy_yj, "field 'tv_ndhy_yj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_ydhy, "field 'fl_ydhy' and method 'btn_Login_Click'");
        target.fl_ydhy = Utils.castView(view, R.id.fl_ydhy, "field 'fl_ydhy'", FrameLayout.class);
        view925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.tv_ydhy_xsqg = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xsqg, "field 'tv_ydhy_xsqg'", TextView.class);
        target.tv_ydhy_xj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_xj, "field 'tv_ydhy_xj'", TextView.class);
        target.tv_ydhy_price = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_price, "field 'tv_ydhy_price'", TextView.class);
        target.tv_ydhy_yj = Utils.findRequiredViewAsType(source, R.id.tv_ydhy_yj, "field 'tv_ydhy_yj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rl_wx' and method 'btn_Login_Click'");
        target.rl_wx = Utils.castView(view, R.id.rl_wx, "field 'rl_wx'", RelativeLayout.class);
        view8b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.img_wx_zf = Utils.findRequiredViewAsType(source, R.id.img_wx_zf, "field 'img_wx_zf'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rl_zfb' and method 'btn_Login_Click'");
        target.rl_zfb = Utils.castView(view, R.id.rl_zfb, "field 'rl_zfb'", RelativeLayout.class);
        view908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        target.img_zfb_zf = Utils.findRequiredViewAsType(source, R.id.img_zfb_zf, "field 'img_zfb_zf'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_zf, "field 'fl_zf' and method 'btn_Login_Click'");
        target.fl_zf = Utils.castView(view, R.id.fl_zf, "field 'fl_zf'", FrameLayout.class);
        view999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_Login_Click(p0);
            }
        });
        // Plain lookup with no listener, so it is nulled in unbind() but has no entry among the
        // retained views.
        target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", NoScrollGridView.class);
    }

    @Override
    public void unbind() {
        // Copying target into a local and nulling the field first makes a second unbind() throw
        // instead of clearing an already released activity.
        VipActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.fl_yjhy = null;
        target.tv_yjhy_xsqg = null;
        target.tv_yjhy_xj = null;
        target.tv_yjhy_price = null;
        target.tv_yjhy_yj = null;
        target.fl_ndhy = null;
        target.tv_ndhy_xsqg = null;
        target.tv_ndhy_xj = null;
        target.tv_ndhy_price = null;
        target.tv_ndhy_yj = null;
        target.fl_ydhy = null;
        target.tv_ydhy_xsqg = null;
        target.tv_ydhy_xj = null;
        target.tv_ydhy_price = null;
        target.tv_ydhy_yj = null;
        target.rl_wx = null;
        target.img_wx_zf = null;
        target.rl_zfb = null;
        target.img_zfb_zf = null;
        target.tv_price = null;
        target.fl_zf = null;
        target.grid_view = null;

        // Each anonymous listener captures target, so leaving them attached would keep the
        // activity reachable from any of these views still referenced elsewhere.
        view841.setOnClickListener(null);
        view841 = null;
        view92b.setOnClickListener(null);
        view92b = null;
        view925.setOnClickListener(null);
        view925 = null;
        view8b9.setOnClickListener(null);
        view8b9 = null;
        view908.setOnClickListener(null);
        view908 = null;
        view999.setOnClickListener(null);
        view999 = null;
    }
}
