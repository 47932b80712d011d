/*
 * Shows one video resource's details page: it loads the resource by id, plays or locks its video,
 * and handles favoriting, notes and social sharing, with a list of up to five recommended siblings
 * below. On start, and on each recommendation click, it sends two requests through the presenter:
 * one for the resource details and one for the sibling list. The presenter answers through the
 * overloaded httpCallback methods, and those update the views and the shared state.
 * resInformationInfo holds the current result and is null until the first details response
 * arrives; the favorite, share, note and playback code all read it.
 */
package com.jalvivan.video.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvivan.video.R;
import com.jalvivan.video.adapter.RecommendAdapter;
import com.jalvivan.video.base.BaseMvpActivity;
import com.jalvivan.video.base.BaseResponse;
import com.jalvivan.video.bean.EnshrineBean;
import com.jalvivan.video.bean.LearningTimeBean;
import com.jalvivan.video.bean.NodeListBean;
import com.jalvivan.video.bean.ShareBean;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.response.EnshrineResponse;
import com.jalvivan.video.response.LearningTimeResponse;
import com.jalvivan.video.response.NodeListResponse;
import com.jalvivan.video.response.ResInformationResponse;
import com.jalvivan.video.ui.activity.contract.VideoDetailsContract;
import com.jalvivan.video.ui.activity.presenter.VideoDetailsPresenter;
import com.jalvivan.video.ui.view.CustomMedia.JZMediaExo;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The presenter is set by dependency injection in initInject, and the view fields below are
 * assigned by the matching view-binding class before initViewAndData runs.
 */
public class VideoDetailsActivity extends BaseMvpActivity<VideoDetailsPresenter> implements VideoDetailsContract.View {

    /**
     * Package-private rather than private, so that the binding class can assign these fields
     * directly.
     */
    JzvdStd jzvdStd;
    TextView tv_sc_sum;
    TextView tv_kcjs;
    TextView tv_kcxq;
    ImageView img_sc;
    RecyclerView rv_list;
    FrameLayout fl_sp;

    private RecommendAdapter mRecommendAdapter;
    private Context mContext;
    private MySharedPreferences mySharedPreferences;
    /**
     * Id of the resource currently shown; it starts from the "resId" extra and is replaced when a
     * recommendation is clicked.
     */
    private String resId;
    private ResInformationResponse.ResInformationInfo resInformationInfo;

    /**
     * Access status from the last details response; playVideo() locks the player when it equals
     * "forbid", ignoring case.
     */
    private String resStatus;
    /**
     * Parent id from the "parentId" extra; it never changes, so every recommendation request asks
     * for the same parent's children.
     */
    private String mParentId;

    @Override
    protected void initInject() {
        // Fills mPresenter; it must run before initViewAndData, which calls the presenter right
        // away.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        mContext = this;
        mySharedPreferences = new MySharedPreferences(this, "Shared");
        // Either extra may be absent; a null or empty resId makes initData() send no request, so
        // the page stays empty.
        resId = getIntent().getStringExtra("resId");
        mParentId = getIntent().getStringExtra("parentId");
        mRecommendAdapter = new RecommendAdapter();
        //使用linearLayout，设置方向
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //禁用嵌套滑动
        rv_list.setNestedScrollingEnabled(false);
        //设置固定大小
        rv_list.setHasFixedSize(true);
        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(mRecommendAdapter);

        mRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reloads the page in place for the clicked item instead of opening a new
                // activity; the sibling list is requested again and a fresh random pick is drawn.
                resId = mRecommendAdapter.getData().get(position).getId();
                initData();
                requestRecommendData();
            }
        });

        initData();
        requestRecommendData();

        // Retry builds the player again with the JZMediaExo engine before restarting playback.
        jzvdStd.mRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo(JZMediaExo.class);
                jzvdStd.startVideo();
            }
        });
    }

    /**
     * Asks for the first page of up to ten children of mParentId; the response handler then picks
     * at most five of them to show.
     */
    private void requestRecommendData() {
        NodeListBean bean = new NodeListBean();
        bean.setPageNum(1);
        bean.setPageSize(10);
        bean.setParam(new NodeListBean.NodeListInfo(mParentId));
        mPresenter.getNodeList(bean);
    }

    private int isEnshrine = 2;//1收藏/2未收藏
    /**
     * Local favorite count, seeded from the details response and moved by one on each confirmed
     * favorite change, so the label updates without a reload.
     */
    private int starTimes = 0;

    private void initData() {
        if (!TextUtils.isEmpty(resId)) {
            mPresenter.getResInformation(resId);
        }
    }

    /**
     * ll_fx, ll_sc and ll_bj read resInformationInfo, so they do nothing until
     * httpCallback(ResInformationResponse) has stored a result.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.ll_fx:
                if (resInformationInfo == null) break;
                showSelectDialog();
                break;
            case R.id.ll_sc:
                if (resInformationInfo == null) break;
                // The flag is flipped before the request is sent, so it already holds the
                // requested state; httpCallback(EnshrineResponse) flips it back if the server
                // refuses.
                if (isEnshrine == 1) {
                    isEnshrine = 2;
                } else {
                    isEnshrine = 1;
                }
                EnshrineBean enshrineBean = new EnshrineBean();
                enshrineBean.setParam(new EnshrineBean.EnshrineInfo(resInformationInfo.getId(), isEnshrine));
                mPresenter.enshrine(enshrineBean);
                break;
            case R.id.ll_bj:
                if (resInformationInfo == null) break;
                Intent intBj = new Intent(mContext, NoteToEditActivity.class);
                intBj.putExtra("resId", resInformationInfo.getId());
                intBj.putExtra("resName", resInformationInfo.getName());
                startActivity(intBj);
                break;
        }
    }

    private void showDialog() {
        View view = View.inflate(mContext, R.layout.fx_mfksp_dialog, null);
        TextView tv_ljyq = view.findViewById(R.id.tv_ljyq);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        tv_ljyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                boolean isWeixinAvilible = Util.isWeixinAvilible(mContext);
                if (isWeixinAvilible) {
                    //微信分享
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
            }
        });

    }

    //分享
    private void showSelectDialog() {
        View view = View.inflate(mContext, R.layout.spfx_popupwindow, null);
        LinearLayout llQq = view.findViewById(R.id.ll_qq);
        LinearLayout llWx = view.findViewById(R.id.ll_wx);
        LinearLayout llPyq = view.findViewById(R.id.ll_pyq);
        TextView tvCancel = view.findViewById(R.id.tv_qx);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        //获取屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay();
        Window dialogWindow = dialog.getWindow();
        //获得对话框的属性
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        dialogWindow.setWindowAnimations(R.style.popupAnimation);                 //添加动画
        p.gravity = Gravity.BOTTOM;                                               //显示在底部
        p.width = d.getWidth();                                                   //使用屏幕宽度
        dialog.getWindow().setAttributes(p);

        llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option checks whether the target client is installed; if not, it shows a
                // toast instead. The dialog is dismissed in both cases.
                boolean isQQClientAvailable = Util.isQQClientAvailable(mContext);
                if (isQQClientAvailable) {
                    //QQ分享
                    share(QQ.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装QQ应用");
                }
                dialog.dismiss();
            }
        });

        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isWeixinAvilible = Util.isWeixinAvilible(mContext);
                if (isWeixinAvilible) {
                    //微信分享
                    share(Wechat.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });

        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isWeixinAvilible = Util.isWeixinAvilible(mContext);
                if (isWeixinAvilible) {
                    //微信朋友圈分享
                    share(WechatMoments.NAME);
                } else {
                    ToastUtils.shortShowStr(mContext, "请先安装微信应用");
                }
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shares the current resource as a web page, with its detail as text and its name as title. It
     * needs resInformationInfo to be non-null, and the share button guards for that.
     */
    private void share(String platformName) {
        String apkUrl = (String) mySharedPreferences.getValue("apkUrl", "");
        String text = resInformationInfo.getDetail();
        String title = resInformationInfo.getName();
        // An empty or missing "apkUrl" preference falls back to a fixed download link.
        String url = TextUtils.isEmpty(apkUrl) ? "http://apps.example/group1/M00/00/00/app.apk" : apkUrl;
        String imgPath = Util.getAssetsResource(mContext, "share_icon.png", R.mipmap.ic_launcher);
        Platform platForm = ShareSDK.getPlatform(platformName);
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setText(text);
        shareParams.setTitle(title);
        shareParams.setUrl(url);
        shareParams.setImagePath(imgPath);
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        // The share SDK reports success, failure or cancel through this listener; only success is
        // reported back to the server, keyed by the resource id.
        platForm.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.shortShowStr(mContext, "分享成功");
                //上报
                ShareBean shareBean = new ShareBean();
                shareBean.setParam(new ShareBean.ShareInfo(resInformationInfo.getId()));
                mPresenter.share(shareBean);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.shortShowStr(mContext, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.shortShowStr(mContext, "取消分享");
            }
        });
        platForm.share(shareParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ties the player's static current instance to the activity lifecycle, so playback pauses
        // and resumes with the page.
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressedSupport() {
        // backPress() returns true when the player handled the press itself; in that case the
        // activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressedSupport();
        // Releases every player once the activity is finishing, so audio does not continue after
        // leaving.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void httpCallback(BaseResponse data) {
        // Generic replies, such as the share report, only show the server message when they fail.
        if (data.isSuccess()) {
        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    @Override
    public void httpCallback(LearningTimeResponse data) {
        // A code of "0" means the learning-time report was accepted; there is nothing to update on
        // success.
        if ("0".equals(data.getCode())) {

        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    @Override
    public void httpCallback(EnshrineResponse data) {
        // On success, isEnshrine already holds the new state, so it selects the icon and moves the
        // count by one; for example, 7 with the flag now 1 becomes "收藏（8人气）".
        if ("0".equals(data.getCode())) {
            if (isEnshrine == 1) {
                ToastUtils.shortShowStr(mContext, "收藏成功！");
                img_sc.setImageResource(R.mipmap.sp_ysc);
                starTimes++;
            } else {
                ToastUtils.shortShowStr(mContext, "取消收藏成功!");
                img_sc.setImageResource(R.mipmap.sp_sc);
                starTimes--;
            }
            tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));
        } else {
            // On failure the optimistic flip is undone, so the next click asks for the same change
            // again.
            if (isEnshrine == 1) {
                isEnshrine = 2;
            } else {
                isEnshrine = 1;
            }
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    /**
     * Stores the result that the share, favorite, note and play code read, then sets up the player
     * and reports learning time. A successful reply with a null result leaves the previous result
     * in place.
     */
    @Override
    public void httpCallback(ResInformationResponse data) {
        if (data.isSuccess()) {
            resInformationInfo = data.getResult();
            if (resInformationInfo != null) {
                tv_kcjs.setText(resInformationInfo.getStDesc());
                tv_kcxq.setText(resInformationInfo.getName());
                starTimes = resInformationInfo.getStarTimes();
                tv_sc_sum.setText(String.format("收藏（%d人气）", starTimes));
                // A starType of 1 is favorited; any other value is not.
                if (resInformationInfo.getStarType() == 1) {
                    isEnshrine = 1;
                    img_sc.setImageResource(R.mipmap.sp_ysc);
                } else {
                    isEnshrine = 2;
                    img_sc.setImageResource(R.mipmap.sp_sc);
                }
                // Must be set before playVideo(), which reads resStatus to decide whether to lock
                // the player.
                resStatus = resInformationInfo.getResStatus();
                playVideo();
                LearningTimeBean learningTimeBean = new LearningTimeBean();
                // The reported time is the resource's own resTime plus Util.randomNum().
                learningTimeBean.setParam(new LearningTimeBean.LearningTimeInfo(resInformationInfo.getId(), resInformationInfo.getResTime() + Util.randomNum()));
                mPresenter.learningTime(learningTimeBean);
            }
        } else {
            ToastUtils.shortShowStr(mContext, data.getMsg());
        }
    }

    /**
     * Shows a random set of up to five distinct items when the list has five or more; shorter
     * lists are shown whole, and a null or empty list clears the adapter. A failed response leaves
     * the old list in place.
     */
    @Override
    public void httpCallback(NodeListResponse data) {
        if (data.isSuccess()) {
            List<VideoCourseBean> list = data.getList();
            List<VideoCourseBean> mList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                boolean goOn = true;
                Random random = new Random();
                if (list.size() >= 5) {
                    // 随机挑选不重复的推荐项
                    while (goOn) {
                        // Picks a random index each pass; the loop stops only once five entries
                        // with different ids have been collected.
                        int next = random.nextInt(list.size());
                        VideoCourseBean videoCourseBean = list.get(next);
                        if (mList.size() == 0) {
                            mList.add(videoCourseBean);
                        }
                        // A candidate is added only after it differs from every entry, that is,
                        // when i reaches the last one; a match breaks out and the loop draws
                        // again. For example, from eight items, draws 3,3,6,1,7,2 give five
                        // entries, and the next draw whose id differs from the first entry ends
                        // the loop.
                        for (int i = 0; i < mList.size(); i++) {
                            if (!videoCourseBean.getId().equals(mList.get(i).getId())) {
                                // The size check comes before the add, so the loop exits on the
                                // first mismatch after five are collected.
                                if (mList.size() == 5) {
                                    goOn = false;
                                    break;
                                }
                                if (i == mList.size() - 1) {
                                    mList.add(videoCourseBean);
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                } else {
                    mList.addAll(data.getList());
                }
            }
            // Replaces the adapter's data instead of appending, so a recommendation click does not
            // stack lists.
            mRecommendAdapter.setNewData(mList);
        }
    }

    /**
     * Used by the retry button; it sets the same URL in normal screen mode with an explicit media
     * engine class.
     */
    private void playVideo(Class clazz) {
        jzvdStd.setUp(resInformationInfo.getResContent(), "", Jzvd.SCREEN_NORMAL, clazz);
        Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
    }

    private void playVideo() {
        // The thumbnail is made unclickable, so playback can start only from the start button,
        // which the lock below may hide.
        jzvdStd.thumbImageView.setEnabled(false);
        if (!TextUtils.isEmpty(resInformationInfo.getResContent())) {
            jzvdStd.setUp(resInformationInfo.getResContent(), "");
            Glide.with(this).load(resInformationInfo.getCoverImgUrl()).into(jzvdStd.thumbImageView);
        } else {
            ToastUtils.shortShowStr(mContext, getResources().getString(R.string.w_res));
        }
        if (!TextUtils.isEmpty(resStatus)) {
            // Both sides are lowercased, so "FORBID", "Forbid" and "forbid" all lock the player.
            if ("FORBID".toLowerCase().equals(resStatus.toLowerCase())) {
                jzvdStd.startButton.setVisibility(View.GONE);
                // The frame keeps at most one overlay, at child index 1; it is removed before a
                // new one is added, so reloads do not stack purchase overlays.
                if (fl_sp.getChildCount() > 1) {
                    fl_sp.removeViewAt(1);
                }
                View gmkcBg = RelativeLayout.inflate(mContext, R.layout.gmkc_bg_layout, null);
                TextView tvGm = gmkcBg.findViewById(R.id.tv_gm);
                fl_sp.addView(gmkcBg);
                tvGm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showBuyVipDialog();
                    }
                });
            } else {
                // Any other status, or an empty one, shows the start button and removes a leftover
                // overlay from an earlier locked resource.
                jzvdStd.startButton.setVisibility(View.VISIBLE);
                if (fl_sp.getChildCount() > 1) {
                    fl_sp.removeViewAt(1);
                }
            }
        } else {
            jzvdStd.startButton.setVisibility(View.VISIBLE);
            if (fl_sp.getChildCount() > 1) {
                fl_sp.removeViewAt(1);
            }
        }
    }

    /**
     * Centered dialog at 95% of the screen width; confirm opens the VIP page with the "xj" flag
     * set.
     */
    private void showBuyVipDialog() {
        View view = View.inflate(mContext, R.layout.dialog_buy_vip, null);
        View viewCancle = view.findViewById(R.id.view_cancle);
        View viewConfirm = view.findViewById(R.id.view_confirm);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        //获取屏幕尺寸
        Display d = this.getWindowManager().getDefaultDisplay();
        //获得对话框的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (d.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        viewCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        viewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(mContext, VipActivity.class);
                intent.putExtra("xj", true);
                // Request code 10; onActivityResult reloads the details when 10 comes back.
                startActivityForResult(intent, 10);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is compared, and a value of 10 reloads the details so that
        // resStatus and the lock are read again.
        if (resultCode == 10) {
            initData();
        }
    }

    @Override
    public void httpError(String msg) {
        // Shows a fixed error string; the message passed in is not displayed.
        ToastUtils.shortShowStr(mContext, getResources().getString(R.string.erro));
    }

    @Override
    protected int getLayout() {
        return R.layout.video_details_activity;
    }
}
