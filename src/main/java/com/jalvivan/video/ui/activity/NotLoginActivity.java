/*
 * Shows a screen telling the user they are not logged in, with a back arrow that closes it and a
 * login button that opens LoginActivity. Views are looked up with findViewById right after
 * setContentView, because before it they would not be found.
 */
package com.jalvivan.video.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseActivity;
import com.jalvivan.video.utils.TitleBarUtils;

public class NotLoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.not_login_activity);

        ImageView img_w = (ImageView) findViewById(R.id.img_w);
        TextView tv_context = (TextView) findViewById(R.id.tv_context);
        TextView tv_dl = (TextView) findViewById(R.id.tv_dl);

        // The shared empty_state layout hides the login button; this screen shows it.
        tv_dl.setVisibility(View.VISIBLE);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        img_w.setImageResource(R.mipmap.not_login);
        // The text reads roughly "not logged in, please log in first", and the image is set in
        // code on top of the layout.
        tv_context.setText("未登录请先登录");
        tv_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes after starting LoginActivity, so pressing back from the
                // login screen does not come back here.
                Intent i = new Intent(NotLoginActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

    }
}
