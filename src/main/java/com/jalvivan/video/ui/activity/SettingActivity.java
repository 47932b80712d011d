/*
 * Offers log-out to a logged-in user. The button shows only when CommUtils.isLogin is true, and a
 * tap calls SettingPresenter.logOut. Any server reply, success or not, clears the login keys in
 * the "Shared" preferences, posts a CloseTsMessage with ts false, sets result 10 and closes the
 * screen. A network failure only shows the generic error, so the user stays logged in on the
 * device.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.CloseTsMessage;
import com.jalvivan.video.ui.activity.contract.SettingContract;
import com.jalvivan.video.ui.activity.presenter.SettingPresenter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: log-out. After log-out it returns result code 10.
 */
public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingContract.View {

    private Context mContext;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;

        TitleBarUtils titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setMiddleTitleText("设置");
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tv_logout = (TextView) findViewById(R.id.tv_logout);

        // 登录后才显示退出登录
        tv_logout.setVisibility(CommUtils.isLogin(mContext) ? View.VISIBLE : View.GONE);
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.logOut();
            }
        });
    }

    /**
     * The local log-out happens whatever the server's code, so the user is never left logged in
     * on this device.
     */
    @Override
    public void httpCallback(BaseResponse response) {
        // Uses the same "Shared" file that LoginActivity writes, so the keys below must match its
        // key names exactly, or that login data stays behind.
        MySharedPreferences mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // uuid、isOpenMember、apkUrl 保留，其余登录信息删除
        mySharedPreferences.putValue("isLogin", false);
        mySharedPreferences.putValue("loginType", null);
        mySharedPreferences.putValue("userId", null);
        mySharedPreferences.putValue("userName", null);
        mySharedPreferences.putValue("userIcon", null);
        mySharedPreferences.putValue("token", null);
        mySharedPreferences.putValue("level", null);
        mySharedPreferences.putValue("dueTime", null);
        mySharedPreferences.putValue("MemberUser", null);

        CloseTsMessage closeTsMessage = new CloseTsMessage();
        closeTsMessage.setTs(false);
        // ts false here mirrors the true that LoginActivity posts after a successful login.
        EventBus.getDefault().post(closeTsMessage);

        // Result 10 lets the caller tell a finished log-out from a plain back press, which closes
        // the screen without setting a result.
        setResult(10);
        finish();
    }

    @Override
    public void httpError(String message) {
        // A failure leaves every stored key in place, so the device stays logged in until a later
        // attempt gets a reply.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
