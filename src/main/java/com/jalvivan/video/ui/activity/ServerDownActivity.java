/*
 * Shows a maintenance notice whose only control is a back arrow that closes the screen, with the
 * message set in code.
 */
package com.jalvivan.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseActivity;
import com.jalvivan.video.utils.TitleBarUtils;

public class ServerDownActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.server_down_activity);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_dl = (TextView) findViewById(R.id.tv_dl);
        TextView tv_context = (TextView) findViewById(R.id.tv_context);
        // NotLoginActivity uses the same tv_dl and tv_context ids and shows the button; here it is
        // set to GONE so it takes no space.
        tv_dl.setVisibility(View.GONE);
        tv_context.setText("系统正在升级维护，请稍后再试！");

    }


}
