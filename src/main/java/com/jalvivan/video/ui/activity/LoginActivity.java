/*
 * Logs the user in through WeChat or QQ in three steps. First ShareSDK authorises the chosen
 * platform, then the platform user id is sent to the server's login call, and then the returned
 * token is followed by an account-information request. When the account reply succeeds, the screen
 * stores the membership data, posts an EventBusMessage with name, icon, due time and level, posts
 * a CloseTsMessage with ts true, and closes. Both platform buttons do nothing until the agreement
 * box is ticked.
 */
package com.jalvivan.video.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.bean.CloseTsMessage;
import com.jalvivan.video.bean.EventBusMessage;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.bean.UserInfo;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.ui.activity.contract.LoginContract;
import com.jalvivan.video.ui.activity.presenter.LoginPresenter;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * WeChat / QQ log-in. The platform authorisation gives the account; the course server then
 * answers a token and the account's membership.
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.View {

    /**
     * img_select is not assigned in this class, but initViewAndData uses it, so it must already be
     * bound when that method runs.
     */
    public ImageView img_select;

    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Whether the user agreement and privacy policy are ticked.
     */
    private boolean isSelect = false;

    // 授权得到的账号，服务器登录成功后才写入配置
    private String loginType, userId, userName, userIcon;

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        // Opens the same "Shared" preference file that SettingActivity, SplashActivity and
        // VipActivity use, so the keys written here are the ones those screens read and clear.
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        img_select.setImageResource(R.mipmap.select_on);
    }

    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.wx_login://微信登录
                // isAgree both tests the box and shows the reminder toast, so a blocked tap still
                // gives feedback.
                if (isAgree()) {
                    authorize(Wechat.NAME);
                }
                break;
            case R.id.qq_login://QQ登录
                if (isAgree()) {
                    authorize(QQ.NAME);
                }
                break;
            case R.id.ll_ty://同意协议
                // Flips the flag, then picks the icon from the new value: select_sc_yes when
                // ticked, select_on when not.
                isSelect = !isSelect;
                img_select.setImageResource(isSelect ? R.mipmap.select_sc_yes : R.mipmap.select_on);
                break;
            case R.id.tv_yhxy://用户协议
                Intent intent = new Intent(mContext, WebUrlActivity.class);
                intent.putExtra("url", "file:///android_asset/UserAgreement.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_yszy://隐私政策
                Intent privacyIntent = new Intent(mContext, WebUrlActivity.class);
                privacyIntent.putExtra("url", "file:///android_asset/PrivacyAgreement.html");
                privacyIntent.putExtra("title", "隐私政策");
                startActivity(privacyIntent);
                break;
        }
    }

    private boolean isAgree() {
        if (!isSelect) {
            ToastUtils.shortShowStr(mContext, "请先阅读并同意用户协议和隐私政策");
        }
        return isSelect;
    }

    /**
     * Sets a fresh listener before requesting the user, so each tap's result is handled with the
     * platform name that tap started.
     */
    private void authorize(final String name) {
        Platform platform = ShareSDK.getPlatform(name);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                loginType = name;
                userId = platform.getDb().getUserId();
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();

                User user = new User();
                UserInfo userInfo = new UserInfo();
                // WeChat is sent as type 3, and every other platform (here QQ) as type 4.
                userInfo.setType(Wechat.NAME.equals(name) ? 3 : 4);
                // Only the platform user id goes to the server. Name and icon stay on the device.
                userInfo.setUnionInfo(userId);
                userInfo.setAppId("YOUR_WECHAT_APP_ID");
                user.setParam(userInfo);
                mPresenter.login(user);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "授权失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtils.shortShowStr(mContext, "取消授权");
            }
        });
        // Passing null requests the current platform user, and the listener set above receives the
        // outcome.
        platform.showUser(null);
    }

    @Override
    public void httpCallback(LoginResponse response) {
        // Success here needs code "0" and a non-empty result, because the result is saved as the
        // token. A "0" reply with no token is treated as a failure and shows its message.
        if ("0".equals(response.getCode()) && !TextUtils.isEmpty(response.getResult())) {
            mySharedPreferences.putValue("isLogin", true);
            mySharedPreferences.putValue("loginType", loginType);
            mySharedPreferences.putValue("userId", userId);
            mySharedPreferences.putValue("userName", userName);
            mySharedPreferences.putValue("userIcon", userIcon);
            mySharedPreferences.putValue("token", response.getResult());
            // The account request runs only after the token is saved, because it has no body of
            // its own.
            mPresenter.getAccountInformation();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpCallback(AccountInformationResponse response) {
        if (response.isSuccess()) {
            AccountInformationResponse.AccountInformationInfo result = response.getResult();
            String level = "";
            String dueTime = "";
            // A null result still counts as success. In that case nothing membership-related is
            // stored, and the event carries empty level and due time.
            if (result != null) {
                mySharedPreferences.putValue("MemberUser", result.getId());
                // 用户等级
                level = result.getLevel();
                mySharedPreferences.putValue("level", level);
                //到期时间
                dueTime = result.getDueTime();
                mySharedPreferences.putValue("dueTime", dueTime);
            }
            // userName and userIcon come from the fields filled during authorisation, so this
            // event assumes the login was done on this screen.
            EventBus.getDefault().post(new EventBusMessage(userName, userIcon, dueTime, level));
            CloseTsMessage closeTsMessage = new CloseTsMessage();
            closeTsMessage.setTs(true);
            EventBus.getDefault().post(closeTsMessage);
            finish();
        } else {
            ToastUtils.shortShowStr(mContext, response.getMsg());
        }
    }

    @Override
    public void httpError(String message) {
        // Errors from both server calls land here. If the account request is the one that failed,
        // the token and account keys are already stored.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }
}
