/*
 * Looks up the three title-bar views once, in the constructor, and keeps them for the setters.
 * Every setter acts on those stored views and does nothing when a view was not found in the
 * activity's layout. The constructor must therefore run after the activity has set its content
 * view, or all three lookups return null and every later call is a no-op.
 */
package com.jalvivan.video.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.video.R;

/**
 * Drives the title bar (layout title_bar) inside an activity's content: left image, middle
 * title, right text. The right text stays hidden until it is given a non-empty text.
 */
public class TitleBarUtils {

    private ImageView mLeftImg;
    private TextView mMiddleText;
    private TextView mRightText;

    public TitleBarUtils(Activity activity) {
        mLeftImg = activity.findViewById(R.id.title_left_img);
        mMiddleText = activity.findViewById(R.id.title_middle_text);
        mRightText = activity.findViewById(R.id.title_right_text);
    }

    public void setMiddleTitleText(String text) {
        if (mMiddleText != null) {
            // A null title is shown as empty text rather than passed on to setText.
            mMiddleText.setText(text == null ? "" : text);
        }
    }

    public void setLeftImageRes(int resId) {
        if (mLeftImg != null) {
            mLeftImg.setImageResource(resId);
            // Setting an image also makes it visible, so a layout that starts with the left image
            // hidden shows it only once a resource is given.
            mLeftImg.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftImageListener(View.OnClickListener listener) {
        if (mLeftImg != null) {
            mLeftImg.setOnClickListener(listener);
        }
    }

    /**
     * An empty or null text clears and hides the right text.
     */
    public void setRightText(String text) {
        if (mRightText != null) {
            mRightText.setText(text == null ? "" : text);
            // The visibility test uses the raw argument, so both null and "" give GONE, while any
            // non-empty text, even a space, gives VISIBLE.
            mRightText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setRightTextListener(View.OnClickListener listener) {
        if (mRightText != null) {
            mRightText.setOnClickListener(listener);
        }
    }
}
