/*
 * Shows web content in a WebView in one of two modes chosen by the "url" extra. The literal "tw"
 * makes it fetch a resource record through the presenter and load that record's content URL, while
 * any other value is loaded directly under the "title" extra. In the "tw" mode the floating menu
 * offers share and star actions, which work on the record held in result and so do nothing until
 * the resource callback has filled it. Replies arrive through the httpCallback overloads, which
 * update the star icon, report learning time after a resource loads and show server messages as
 * toasts.
 */
package com.jalvivan.video.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jalvivan.video.R;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.EnshrineBean;
import com.jalvivan.video.bean.LearningTimeBean;
import com.jalvivan.video.bean.ShareBean;
import com.jalvivan.video.response.EnshrineResponse;
import com.jalvivan.video.response.LearningTimeResponse;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.ResInformationResponse;
import com.jalvivan.video.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.video.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.TitleBarUtils;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;

import java.util.HashMap;

public class WebUrlActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View{
    private Context mContext;
    private WebView mWebView;
    private TitleBarUtils titleBarUtils;
    private String title;
    private String resId;
    /**
     * Star state sent to the server: 1 is starred and 2 is not, matching the icons set for each.
     * It starts at 2 and becomes 1 when the loaded record's star type is 1.
     */
    private int isEnshrine = 2;

    @BindView(R.id.float_menu)
    FloatingActionMenu float_menu;
    @BindView(R.id.btn_sc)
    FloatingActionButton btn_sc;
    /**
     * Record from the last successful getResInformation reply. It stays null in the direct-URL
     * mode, so share and star are no-ops there.
     */
    private ResInformationResponse.ResInformationInfo result;
    private MySharedPreferences mySharedPreferences;
    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_url;
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this,"Shared");
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        resId = getIntent().getStringExtra("resId");
        titleBarUtils = new TitleBarUtils(this);
        titleBarUtils.setLeftImageRes(R.mipmap.btn_return);
        titleBarUtils.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before either branch, since both paths eventually call loadUrl on mWebView,
        // which is only assigned in initView.
        initView();

        // Example: url "tw" with resId "12" requests resource 12 and reveals the menu. With an
        // empty resId no request is made, so the page stays blank and result stays null while the
        // menu is still shown.
        if ("tw".equals(url)){
            if (!TextUtils.isEmpty(resId)) {
                mPresenter.getResInformation(resId);
            }
            float_menu.setVisibility(View.VISIBLE);
        }else{
            titleBarUtils.setMiddleTitleText(title);
            loadUrl(url);
        }
    }

    public void initView() {
        mWebView = findViewById(R.id.urlView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = mWebView.getSettings();

        // 允许webview对文件的操作
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // With caching off, every load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 把公司名和应用名传给页面脚本
                String jsArgs = "javascript:getFromAndroid(\"" + getString(R.string.company_name)
                        + "," + getString(R.string.app_name) + "\")";
                view.loadUrl(jsArgs);
                Log.e("cartoon", "这是啥参数啊：" + jsArgs);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) { //页面跳转
                return false;
            }
        });
    }

    /**
     * Click handler for both floating buttons, wired by id in the view binding; any other id falls
     * through the switch without effect.
     */
    public void btn_Login_Click(View view){
        switch (view.getId()) {
            case R.id.btn_fx:
                showSelectDialog();
                break;
            case R.id.btn_sc:
                if (result == null) {
                    break;
                }
                // The state is flipped before the request so the request carries the new value,
                // and httpCallback(EnshrineResponse) flips it back if the server rejects it.
                // Example: from 2, a tap sends (id, 1); a reply code of "0" shows the starred
                // icon, and any other code restores 2.
                if (isEnshrine == 1){
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(result.getId(),isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
        }
    }

    /**
     * Builds a dialog holding three share targets. Each option checks that its client app is
     * installed, then either shares or shows a toast, and dismisses the dialog in both cases.
     */
    private void showSelectDialog() {
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout ll_qq = view.findViewById(R.id.ll_qq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Window attributes are changed after show(), so the full-width bottom placement replaces
        // the layout the dialog applies when it is shown.
        dialog.show();
        Display display = getWindowManager().getDefaultDisplay(); //获取屏幕宽高用
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.popupAnimation);
        lp.gravity = Gravity.BOTTOM; // 显示在底部
        // Display.getWidth() gives the screen width in pixels, making the dialog span the screen.
        lp.width = display.getWidth(); //dialog宽度设置为手机宽度
        dialog.getWindow().setAttributes(lp);
        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isQQClientAvailable(mContext)){
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext,"请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isWeixinAvilible(mContext)) {
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext,"请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Moments option uses the same WeChat install check as the WeChat option,
                // since both go through that client app.
                if (Util.isWeixinAvilible(mContext)) {
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext,"请先安装微信应用");
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Shares the loaded record as a web page, using its detail as text, its name as title and its
     * content URL as the link, with an image path from Util.getAssetsResource. Nothing happens
     * before result is loaded.
     */
    private void share(String name) {
        if (result == null) {
            return;
        }
        String imagePath = Util.getAssetsResource(mContext,"share_icon.png", R.mipmap.ic_launcher);
        Platform platform = ShareSDK.getPlatform(name);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(result.getDetail());
        sp.setTitle(result.getName());
        sp.setUrl(result.getResContent());
        sp.setImagePath(imagePath);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        platform.setPlatformActionListener(new PlatformActionListener() {//监听，内部可以写吐司
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext,"分享成功");

                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(result.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext,"分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext,"取消分享");
            }
        });
        platform.share(sp); //执行分享
    }

    private void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @Override
    public void httpError(String errorMsg) {
        ToastUtils.shortShowStr(this,errorMsg);
    }

    /**
     * Handles replies that carry no data, such as the share report, and surfaces only failures,
     * using the server's message.
     */
    @Override
    public void httpCallback(BaseResponse response) {
        if (!response.isSuccess()) {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse response) {
        // Code "0" means success. isEnshrine already holds the new state, so the icon follows it,
        // while any other code undoes the flip made in btn_Login_Click.
        if ("0".equals(response.getCode())) {
            if (isEnshrine == 1){
                ToastUtils.shortShowStr(mContext,"收藏成功！");
                btn_sc.setImageResource(R.mipmap.sp_ysc);
            } else {
                ToastUtils.shortShowStr(mContext,"取消收藏成功!");
                btn_sc.setImageResource(R.mipmap.sp_sc);
            }
        } else {
            if (isEnshrine == 1){
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(ResInformationResponse response) {
        // On success the title shows the record name. A record without a content URL, or no record
        // at all, shows the same no-resource toast and sends no learning time.
        if (response.isSuccess()) {
            result = response.getResult();
            if (result != null){
                titleBarUtils.setMiddleTitleText(result.getName());
                //获取资源内容
                if (!TextUtils.isEmpty(result.getResContent())){
                    loadUrl(result.getResContent());
                    // Only star type 1 changes the state; any other value leaves isEnshrine as it
                    // is.
                    if (result.getStarType() == 1){ //收藏
                        isEnshrine = 1;
                        btn_sc.setImageResource(R.mipmap.sp_ysc);
                    }
                    LearningTimeBean learningTimeBean = new LearningTimeBean();
                    // Learning time is reported once per resource load, right after the content
                    // starts loading. The value is built from the record's getResTime() and
                    // Util.randomNum().
                    learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(result.getId(),result.getResTime() + Util.randomNum()));
                    mPresenter.learningTime(learningTimeBean);
                }
                else{
                    ToastUtils.shortShowStr(mContext,getResources().getString(R.string.w_res));
                }
            }
            else{
                ToastUtils.shortShowStr(mContext,getResources().getString(R.string.w_res));
            }
        } else {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse response) {
        // Only a failure code is surfaced; success needs no change on screen.
        if (!"0".equals(response.getCode())) {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(NodeListResponse response) {
    }
}
