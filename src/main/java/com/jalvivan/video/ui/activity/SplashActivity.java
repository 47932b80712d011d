/*
 * Sends the app id and the installed version name to the version check as soon as the screen
 * starts, then moves on exactly once. Any reply, whatever its code, leads to MainActivity; only a
 * failed request leads to ServerDownActivity. Both paths finish the splash screen, so pressing
 * back does not return to it.
 */
package com.jalvivan.video.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.ui.activity.contract.SplashContract;
import com.jalvivan.video.ui.activity.presenter.SplashPresenter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.MySharedPreferences;

/**
 * Launcher: runs the start-up version check, then opens the home screen, or the maintenance
 * notice when the server cannot be reached.
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashContract.View {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        VersionUpdataBean versionUpdataBean = new VersionUpdataBean();
        // The installed version name is what the server compares against when it decides whether
        // to send a download url.
        VersionUpdataBean.VersionUpdataInfo versionUpdata = new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID", CommUtils.getVersionName(this));
        versionUpdataBean.setParam(versionUpdata);
        mPresenter.selectSplash(versionUpdataBean);
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        if (response.isSuccess()) {
            VersionUpdataResponse.VersionUpdataInfo result = response.getResult();
            if (result != null) {
                MySharedPreferences mySharedPreferences = new MySharedPreferences(this, "Shared");
                // isOpenMember is overwritten on every successful reply that has a result,
                // replacing any earlier value.
                mySharedPreferences.putValue("isOpenMember", result.getIfPay());
                // An empty url leaves any previously stored apkUrl untouched, so an older download
                // link can remain after later checks.
                if (!TextUtils.isEmpty(result.getUrl())) {
                    mySharedPreferences.putValue("apkUrl", result.getUrl());
                }
            }
        }
        // 服务器有应答（即使不是成功码）就进入首页
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    //请求失败视为服务器维护中
    @Override
    public void httpError(String message) {
        startActivity(new Intent(this, ServerDownActivity.class));
        finish();
    }
}
