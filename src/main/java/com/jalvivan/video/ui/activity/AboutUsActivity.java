/*
 * Shows a static about screen with a back button in the title bar and the app's version name after
 * "版本 ".
 */
package com.jalvivan.video.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseActivity;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.TitleBarUtils;

public class AboutUsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("关于我们");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label is filled at runtime from CommUtils.getVersionName, so it follows the
        // installed build without any change to the layout.
        TextView tv_version = (TextView) findViewById(R.id.tv_version);
        tv_version.setText("版本 " + CommUtils.getVersionName(this));
    }
}
