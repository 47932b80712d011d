/*
 * Drives the home screen: a chain of presenter requests fills a banner, four switchable course
 * grids, a horizontal picture-and-text tutorial list and a video course list, alongside a pager of
 * four child fragments and an app update check. Control starts in initViewAndData, which builds
 * the pager and calls initView, and initView sends a login built by loginType; each presenter
 * answer comes back through one of the httpCallback overloads. A successful login stores the token
 * and asks for account information, and only that answer calls initData, which fires the content
 * and version requests, so nothing loads until both login and the account lookup succeed. Results
 * are kept in per-section lists that the adapters and click listeners read by position. Account
 * and membership values go into the "Shared" preferences, which loginType and pageTo read back.
 */
package com.jalvivan.video.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalvivan.video.R;
import com.jalvivan.video.adapter.GlideImageLoader;
import com.jalvivan.video.adapter.HomeGridViewAdapter;
import com.jalvivan.video.adapter.MsktAdapter;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.bean.CloseTsMessage;
import com.jalvivan.video.bean.ResListBean;
import com.jalvivan.video.bean.ResListBySubBean;
import com.jalvivan.video.bean.User;
import com.jalvivan.video.bean.UserInfo;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.AccountInformationResponse;
import com.jalvivan.video.response.BannerListResponse;
import com.jalvivan.video.response.LoginResponse;
import com.jalvivan.video.response.MsktListResponse;
import com.jalvivan.video.response.ResListBySubResponse;
import com.jalvivan.video.response.ResListResponse;
import com.jalvivan.video.response.ResVideoListResponse;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.contract.HomeFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.HomeFragmentPreserter;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.Constants;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.NoScrollGridView;
import com.jalvivan.video.utils.NoScrollListView;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;
import update.UpdateAppUtils;

/**
 * Marks the class for PermissionsDispatcher, whose generated HomeFragmentPermissionsDispatcher
 * runs the READ_PHONE_STATE request and routes its result to the annotated methods below.
 */
@RuntimePermissions
public class HomeFragment extends BaseMvpFragment<HomeFragmentPreserter> implements HomeFragmentContract.View{

    /**
     * Prompt overlay: initView shows it when the user is not logged in, and CloseTsMessage events
     * hide or show it afterwards.
     */
    public FrameLayout fl_ts;

    //视频
    public NoScrollListView spjx_listView;
    public NoScrollListView mskt_listView;
    public RecyclerView horizontalRecyclerView;
    //课表
    public NoScrollGridView grid_view,grid_view1,grid_view2,grid_view3;
    /**
     * Underline images and labels of the four grid tabs, recoloured together whenever a tab is
     * chosen.
     */
    public ImageView img_xbbb,img_rjjx,img_gsgz,img_jjskt;
    public TextView tv_xbbb,tv_rjjx,tv_gsgz,tv_jjskt;
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Parallel to titles: page i shows fragments.get(i) under titles.get(i), so both lists must
     * keep the same length.
     */
    private List<Fragment> fragments=new ArrayList<>();
    private List<String> titles=new ArrayList<>();
    public TextView tv_title,tv_context;
    public Banner banner;
    /**
     * Banner image URLs, replaced as a whole by the banner callback only when the server returns a
     * non-empty list.
     */
    private List<String> images = new ArrayList<>();
    public TableLayout tab_sel;

    private Context mContext;
    /**
     * Adapter for the static course list; its data comes only from initMsktData.
     */
    private MsktAdapter mNodeListAdapter;
    private MySharedPreferences mySharedPreferences;

    /**
     * Login attempts left after a failure: starting at 2, a first failure drops it to 1 and
     * retries, a second drops it to 0 and retries, and a third shows the server message, so there
     * are at most three attempts; success resets it to 2.
     */
    private int loginRetriesLeft = 2;

    /**
     * Course items of subject types 1 to 4 in order (mTableList for 1, mTableList1 for 2, and so
     * on), filled by httpCallback(ResListBySubResponse, int) and read by the matching grid
     * listener at the clicked position.
     */
    private List<ResListBySubResponse.ResListBySubInfo> mTableList =new ArrayList<>();
    private List<ResListBySubResponse.ResListBySubInfo> mTableList1 =new ArrayList<>();
    private List<ResListBySubResponse.ResListBySubInfo> mTableList2 =new ArrayList<>();
    private List<ResListBySubResponse.ResListBySubInfo> mTableList3 =new ArrayList<>();

    /**
     * Video course items shown by SpjxAdapter and read by MyVideoCourse, both indexing it with the
     * row position.
     */
    private List<ResVideoListResponse.ResListResponseInfo> videoList =new ArrayList<>();

    /**
     * Picture-and-text tutorial items behind MyRecyclerViewAdapter and the click handler set in
     * initView.
     */
    private List<ResListResponse.ResListResponseInfo> resList =new ArrayList<>();

    private MyRecyclerViewAdapter myRecyclerViewAdapter;

    /**
     * Static course entries built by initMsktData for MsktAdapter.
     */
    private  List<MsktListResponse.MsktListInfo> msktList =new ArrayList<>();

    private SpjxAdapter spjxAdapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {
        // The host activity, used for preferences, adapters, toasts and intents throughout the
        // fragment.
        mContext = getBindingActivity();
        // All login, token, account and membership values are read and written in the preferences
        // file named "Shared".
        mySharedPreferences = new MySharedPreferences(mContext, "Shared");
        // initView already sends the login request, so the callback chain that loads all content
        // starts here, before the pager exists.
        initView();
        // Registration is undone in onDestroyView; registering the same subscriber twice without
        // that unregister makes EventBus throw.
        EventBus.getDefault().register(this);
        titles.add("剪映");
        titles.add("爱剪辑");
        titles.add("快影");
        titles.add("VUE");
        for (int i = 0; i < titles.size(); i++) {
            // Page i gets CutTheHitFragment.newInstance(i + 1, true), so the four tabs pass 1 to
            // 4; for example the third title is paired with argument 3.
            fragments.add(CutTheHitFragment.newInstance(i+1,true));
        }

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    private void initView() {

        // Starts the login chain; the answer arrives in httpCallback(LoginResponse), which decides
        // whether any content is loaded at all.
        mPresenter.login(loginType());

        mNodeListAdapter = new MsktAdapter(mContext);
        mskt_listView.setAdapter(mNodeListAdapter);
        mskt_listView.setOnItemClickListener(new MyMsktClick());

        //横向图文教程
        myRecyclerViewAdapter = new MyRecyclerViewAdapter();
        // Created here, but attached to spjx_listView only once video data arrives in
        // httpCallback(ResVideoListResponse).
        spjxAdapter = new SpjxAdapter();



        // Each grid listener reads its own list by position, so these pairings must match the
        // adapters that httpCallback(ResListBySubResponse, int) sets per type.
        grid_view.setOnItemClickListener(new MyGridView());
        grid_view1.setOnItemClickListener(new MyGridView1());
        grid_view2.setOnItemClickListener(new MyGridView2());
        grid_view3.setOnItemClickListener(new MyGridView3());

        // Only the logged-out case is handled here; hiding the overlay later depends on a
        // CloseTsMessage arriving.
        if(!CommUtils.isLogin(mContext)){
            fl_ts.setVisibility(View.VISIBLE);
        }

        myRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Login is checked at click time, so a user who logs in later can open items
                // without the list being rebuilt; logged-out users are sent to NotLoginActivity
                // instead.
                if(CommUtils.isLogin(mContext)){
                    ResListResponse.ResListResponseInfo info = resList.get(position);
                    // An item without an id shows the w_res toast rather than opening
                    // WebUrlActivity with an empty resId.
                    if(info != null && !TextUtils.isEmpty(info.getId())){
                        Intent intent = new Intent(mContext, WebUrlActivity.class);
                        // WebUrlActivity receives the literal "tw" under "url" plus the resource
                        // id; the grid listeners send the same pair for non-video items.
                        intent.putExtra("url","tw");
                        intent.putExtra("resId",info.getId());
                        startActivity(intent);
                    }else{

                        ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                    }

                }else{
                    Intent intent = new Intent(mContext, NotLoginActivity.class);
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Builds three fixed course entries from local icons and texts and hands them to MsktAdapter;
     * msktList is not cleared, so each call appends another three.
     */
    private void initMsktData(){

        MsktListResponse.MsktListInfo info =new MsktListResponse.MsktListInfo();
        info.setIcon(R.mipmap.mskt);
        info.setName("导师精选");
        info.setTitle("【精英课程】");
        info.setContext("信息量庞大内容繁杂不知道该如何选择？我们特别遴选精英导师精选课程，带你快速进入系统、全面的课程体系。");
        msktList.add(info);

        MsktListResponse.MsktListInfo info1 =new MsktListResponse.MsktListInfo();
        info1.setIcon(R.mipmap.sy_rjjj);
        info1.setName("入阶晋级");
        info1.setTitle("【递进学习】");
        info1.setContext("从简单操作到熟练运用，剪辑、字幕、混音、卡点、转场特效晋级全攻略!");
        msktList.add(info1);

        MsktListResponse.MsktListInfo info2 =new MsktListResponse.MsktListInfo();
        info2.setIcon(R.mipmap.sy_zyjc);
        info2.setName("专业教程");
        info2.setTitle("【变身剪辑大神】");
        info2.setContext("面向视频剪辑师的专业订制课程，小白秒变大神，轻轻松松月薪过万不是梦");
        msktList.add(info2);

        mNodeListAdapter.setData(msktList);

    }

    /**
     * Runs only from the account-information callback after login; each request sent here answers
     * through its own httpCallback overload.
     */
    private void initData(){
        // http 拉数据
        mPresenter.getBannerList();

        //课程表
        for(int i =0; i< 4;i++){
            // Requests subject types 1, 2, 3 and 4; the type also travels with the request, so the
            // callback knows which grid to fill.
            resListBySub(i+1);
        }

        //获取资源包 图文教程
        ResListBean resListBean = new ResListBean();
        // ResListInfo(1) asks for the picture-and-text resources of the horizontal list, while
        // ResListInfo(0) below asks for the video course list.
        ResListBean.ResListInfo resListInfo = new ResListBean.ResListInfo(1);
        resListBean.setParam(resListInfo);
        mPresenter.getResList(resListBean);

        //视频课程
        ResListBean resWholeListBean = new ResListBean();
        ResListBean.ResListInfo resWholeList = new ResListBean.ResListInfo(0);
        resWholeListBean.setParam(resWholeList);
        mPresenter.getVideoList(resWholeListBean);


        // The version check runs last and returns early when there is no network, which leaves the
        // requests already sent unaffected.
        getGetAppVersion();
    }

    //切换提示浮层的显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTsMessage message){
        // Runs on the main thread because it changes view visibility; isTs() true hides the
        // overlay and false shows it.
        if(message.isTs()){
            fl_ts.setVisibility(View.GONE);
        }else{
            fl_ts.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initViewAndData, so no events reach fl_ts once its view
        // is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Wraps the subject type in a ResListBySubBean and passes the same type alongside it, so the
     * presenter can hand it back to the callback.
     */
    private void resListBySub(int type){
        ResListBySubBean resListBySubBean = new ResListBySubBean();
        ResListBySubBean.ResListBySubInfo resListInfo = new ResListBySubBean.ResListBySubInfo(type);
        resListBySubBean.setParam(resListInfo);
        mPresenter.getResListBySub(resListBySubBean,type);
    }

    /**
     * Builds the login request from stored state: a logged-in user with a userId logs in as type 3
     * for Wechat or type 4 for QQ; every other case logs in as guest type 2, keyed by the stored
     * uuid or, if that is empty, by CommUtils.getUniqueID.
     */
    private User loginType(){
        User user =new User();
        UserInfo userInfo =new UserInfo();
        boolean isLogin = (boolean) mySharedPreferences.getValue("isLogin", false);
        if(isLogin){
            String loginType = (String) mySharedPreferences.getValue("loginType", "");
            String userId = (String) mySharedPreferences.getValue("userId", "");


            // isLogin is true but no userId is stored, so this falls back to a guest login.
            if(TextUtils.isEmpty(userId)){
                // The uuid is read before the clear() below, so this request still carries the
                // stored guest identity.
                String uuid = (String) mySharedPreferences.getValue("uuid", "");
                // 游客
                userInfo.setType(2);
                userInfo.setUnionInfo(TextUtils.isEmpty(uuid)?CommUtils.getUniqueID(mContext):uuid);
                userInfo.setAppId("YOUR_WECHAT_APP_ID");
                mySharedPreferences.clear();
            }else{
                // Wechat.NAME and QQ.NAME are the ShareSDK platform names, compared with the
                // stored loginType.
                if(Wechat.NAME.equals(loginType)){
                    userInfo.setType(3);
                    userInfo.setUnionInfo(userId);
                }else if(QQ.NAME.equals(loginType)){
                    userInfo.setType(4);
                    userInfo.setUnionInfo(userId);
                }
                userInfo.setAppId("YOUR_WECHAT_APP_ID");
            }
        }else{
            String uuid = (String) mySharedPreferences.getValue("uuid", "");
            userInfo.setType(2);
            userInfo.setUnionInfo(TextUtils.isEmpty(uuid) ? CommUtils.getUniqueID(mContext) : uuid);
            userInfo.setAppId("YOUR_WECHAT_APP_ID");
        }
        user.setParam(userInfo);
        return user;
    }

    /**
     * Handles clicks for the login prompt, the three course-description tabs and the four grid
     * tabs; only tv_msdl starts an activity (LoginActivity), and the other cases only change text,
     * colours and visibility.
     */
    public void btn_Login_Click(View view) {
        switch (view.getId()) {
            case R.id.tv_msdl://立即登录
                startActivity(new Intent(mContext, LoginActivity.class));
                break;
         // 导师精选
            case R.id.ll_dsjx:
                // The three description cases show the same title and text pairs that initMsktData
                // puts into the list.
                tv_title.setText("【精英课程】");
                tv_context.setText("信息量庞大内容繁杂不知道该如何选择？我们特别遴选精英导师精选课程，带你快速进入系统、全面的课程体系。");
                break;

            case R.id.ll_rjjj:
                tv_title.setText("【递进学习】");
                tv_context.setText("从简单操作到熟练运用，剪辑、字幕、混音、卡点、转场特效晋级全攻略!");
                break;
            case R.id.ll_zyjc:
                tv_title.setText("【变身剪辑大神】");
                tv_context.setText("面向视频剪辑师的专业订制课程，小白秒变大神，轻轻松松月薪过万不是梦");
                break;
            // The four tab cases follow one pattern: the chosen label gets text_1C and a visible
            // underline image, the other three get text_37 and INVISIBLE so their space is kept,
            // and only the matching grid is VISIBLE while the rest are GONE.
            case R.id.ll_xbbb:
                tv_xbbb.setTextColor(getResources().getColor(R.color.text_1C));
                img_xbbb.setVisibility(View.VISIBLE);

                tv_rjjx.setTextColor(getResources().getColor(R.color.text_37));
                img_rjjx.setVisibility(View.INVISIBLE);

                tv_gsgz.setTextColor(getResources().getColor(R.color.text_37));
                img_gsgz.setVisibility(View.INVISIBLE);

                tv_jjskt.setTextColor(getResources().getColor(R.color.text_37));
                img_jjskt.setVisibility(View.INVISIBLE);

                grid_view.setVisibility(View.VISIBLE);
                grid_view1.setVisibility(View.GONE);
                grid_view2.setVisibility(View.GONE);
                grid_view3.setVisibility(View.GONE);
                break;

            // Second tab: shows grid_view1, which holds subject type 2.
            case R.id.ll_rjjx:
                tv_xbbb.setTextColor(getResources().getColor(R.color.text_37));
                img_xbbb.setVisibility(View.INVISIBLE);

                tv_rjjx.setTextColor(getResources().getColor(R.color.text_1C));
                img_rjjx.setVisibility(View.VISIBLE);

                tv_gsgz.setTextColor(getResources().getColor(R.color.text_37));
                img_gsgz.setVisibility(View.INVISIBLE);

                tv_jjskt.setTextColor(getResources().getColor(R.color.text_37));
                img_jjskt.setVisibility(View.INVISIBLE);

                grid_view.setVisibility(View.GONE);
                grid_view1.setVisibility(View.VISIBLE);
                grid_view2.setVisibility(View.GONE);
                grid_view3.setVisibility(View.GONE);
                break;

            // Third tab: shows grid_view2, which holds subject type 3.
            case R.id.ll_gsgz:
                tv_xbbb.setTextColor(getResources().getColor(R.color.text_37));
                img_xbbb.setVisibility(View.INVISIBLE);

                tv_rjjx.setTextColor(getResources().getColor(R.color.text_37));
                img_rjjx.setVisibility(View.INVISIBLE);

                tv_gsgz.setTextColor(getResources().getColor(R.color.text_1C));
                img_gsgz.setVisibility(View.VISIBLE);

                tv_jjskt.setTextColor(getResources().getColor(R.color.text_37));
                img_jjskt.setVisibility(View.INVISIBLE);

                grid_view.setVisibility(View.GONE);
                grid_view1.setVisibility(View.GONE);
                grid_view2.setVisibility(View.VISIBLE);
                grid_view3.setVisibility(View.GONE);
                break;
            // Fourth tab: shows grid_view3, which holds subject type 4.
            case R.id.ll_jjskt:
                tv_xbbb.setTextColor(getResources().getColor(R.color.text_37));
                img_xbbb.setVisibility(View.INVISIBLE);

                tv_rjjx.setTextColor(getResources().getColor(R.color.text_37));
                img_rjjx.setVisibility(View.INVISIBLE);

                tv_gsgz.setTextColor(getResources().getColor(R.color.text_37));
                img_gsgz.setVisibility(View.INVISIBLE);

                tv_jjskt.setTextColor(getResources().getColor(R.color.text_1C));
                img_jjskt.setVisibility(View.VISIBLE);

                grid_view.setVisibility(View.GONE);
                grid_view1.setVisibility(View.GONE);
                grid_view2.setVisibility(View.GONE);
                grid_view3.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the generated dispatcher, which calls initPermisson when the
        // permission is granted and onPermissionDenied when it is refused.
        HomeFragmentPermissionsDispatcher.onRequestPermissionsResult(HomeFragment.this,requestCode,grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void initPermisson(){

    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPermissionDenied(){
        // The account request is sent right after the permission check whatever the answer, so a
        // refusal shows this toast but does not stop content loading.
        ToastUtils.shortShowStr(mContext,"权限未授予，部分功能无法使用");
    }

    /**
     * Sends the app id and the current version name, and httpCallback(VersionUpdataResponse)
     * handles the answer.
     */
    private void getGetAppVersion() {
        //必须有网
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }

        VersionUpdataBean versionUpdataBean =new VersionUpdataBean();
        VersionUpdataBean.VersionUpdataInfo versionUpdata =new VersionUpdataBean.VersionUpdataInfo("YOUR_WECHAT_APP_ID",CommUtils.getVersionName(mContext));
        versionUpdataBean.setParam(versionUpdata);
        mPresenter.settingVersion(versionUpdataBean);

    }

    @Override
    public void httpCallback(LoginResponse response) {

        // Only code "0" counts as success; any other code, null included, is treated as a failure
        // and retried.
        if("0".equals(response.getCode())){
            loginRetriesLeft =2;
            String result = response.getResult();
            // An empty token ends the chain silently: no permission check and no account request,
            // so no content is loaded.
            if(!TextUtils.isEmpty(result)){
                mySharedPreferences.putValue("token", result);
                // 检测权限
                HomeFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(HomeFragment.this);
                //获取默认设置
                mPresenter.getAccountInformation();
            }
        }else{
            // With no retries left, the server message is shown and loading stops; otherwise a
            // fresh request is built by loginType, so any preference changes that loginType made
            // apply to the retry.
            if(loginRetriesLeft==0){
                ToastUtils.shortShowStr(mContext,response.getMsg());
            }else {
                loginRetriesLeft-=1;
                mPresenter.login(loginType());
            }
        }
    }

    @Override
    public void httpCallback(VersionUpdataResponse versionUpdataResponse) {
        // isOpenMember is stored from ifPay even when there is no download URL, because pageTo
        // reads it to decide whether membership is enforced.
        if(versionUpdataResponse.isSuccess()){
            VersionUpdataResponse.VersionUpdataInfo result = versionUpdataResponse.getResult();
            if(result != null){
                String url = result.getUrl();
                String ifPay = result.getIfPay();
                mySharedPreferences.putValue("isOpenMember",ifPay);
                // An empty URL means no update is offered, and nothing is shown.
                if(!TextUtils.isEmpty(url)){

                    mySharedPreferences.putValue("apkUrl",url);

                    String remark = result.getvRemark();
                    String type = result.getvType();
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.update_version);
                    //upDateConfig 更新配置类
                    UpdateConfig updateConfig = new UpdateConfig();
                    // vType "1" makes the update forced; any other value, null included, leaves it
                    // optional.
                    updateConfig.setForce("1".equals(type));

                    // Default title and content are used when the server sends none, and a literal
                    // backslash followed by n in the remark becomes a line break, so a remark
                    // written as a, backslash, n, b shows as two lines.
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(url)
                            .updateTitle(TextUtils.isEmpty(result.getName())?"短视频网课":result.getName())
                            .updateContent(TextUtils.isEmpty(remark)?"1、修复部分已知bug。":remark.replace("\\n","\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                }
            }
        }
    }

    @Override
    public void httpCallback(BannerListResponse bannerListResponse) {
        // On success the banner is restarted even when the list was empty, in which case it shows
        // the images it already had (none the first time).
        if(bannerListResponse.isSuccess()){
            List<BannerListResponse.BannerListInfo> list = bannerListResponse.getList();
            if(list!=null && list.size()>0){
                images.clear();
                for(int i =0; i<list.size();i++){
                    BannerListResponse.BannerListInfo bannerListInfo = list.get(i);
                    // Only each item's background URL is kept for the banner.
                    images.add(bannerListInfo.getBgUrl());
                }
            }
            startBanner();
        }
    }

    @Override
    public void httpCallback(ResListBySubResponse response, int type) {
        // A failure or an empty list leaves the grid without an adapter, and a type outside 1 to 4
        // is ignored.
        if(response.isSuccess()){
            List<ResListBySubResponse.ResListBySubInfo> list = response.getList();
            if(list !=null && list.size()>0){
                if(type ==1){
                    // Items are appended to the existing list, not replacing it, and a new
                    // HomeGridViewAdapter is attached on every response.
                    mTableList.addAll(list);
                    grid_view.setAdapter(new HomeGridViewAdapter(mContext, mTableList));
                }else if(type ==2){
                    mTableList1.addAll(list);
                    grid_view1.setAdapter(new HomeGridViewAdapter(mContext, mTableList1));
                }else if(type ==3){
                    mTableList2.addAll(list);
                    grid_view2.setAdapter(new HomeGridViewAdapter(mContext, mTableList2));
                }else if(type ==4){
                    mTableList3.addAll(list);
                    grid_view3.setAdapter(new HomeGridViewAdapter(mContext, mTableList3));
                }
            }
        }
    }

    @Override
    public void httpCallback(ResListResponse response) {
        // Unlike the grid callback, both a failure and an empty result show a toast here.
        if(response.isSuccess()){
            List<ResListResponse.ResListResponseInfo> list = response.getList();
            if(list != null && list.size()>0){
                resList.addAll(list);
                // The layout manager and adapter are attached only when data exists, so the list
                // stays empty after a failure.
                horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getBindingActivity(),LinearLayoutManager.HORIZONTAL,false));
                horizontalRecyclerView.setAdapter(myRecyclerViewAdapter);
            }else {
                ToastUtils.shortShowStr(mContext,"图文教程暂无资源");
            }
        }else{
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }

    }

    @Override
    public void httpCallback(ResVideoListResponse response) {
        if(response.isSuccess()){
            List<ResVideoListResponse.ResListResponseInfo> list = response.getList();
            if(list != null && list.size()>0){
                // The click listener is attached together with the adapter, so rows become
                // clickable only after data has arrived.
                videoList.addAll(list);
                spjx_listView.setAdapter(spjxAdapter);// 视频课程
                spjx_listView.setOnItemClickListener(new MyVideoCourse());
            }else {
                ToastUtils.shortShowStr(mContext,"视频教程暂无资源");
            }
        }else{
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }

    }

    @Override
    public void httpCallback(AccountInformationResponse accountInformationResponse) {
        // Stores the member id, level and due time that pageTo reads, then calls initData; a
        // failed or empty answer leaves the page without content.
        if(accountInformationResponse.isSuccess()){
            AccountInformationResponse.AccountInformationInfo result = accountInformationResponse.getResult();
            if(result!=null){
                mySharedPreferences.putValue("MemberUser",result.getId());
                // 用户等级
                String level = result.getLevel();
                mySharedPreferences.putValue("level",level);
                //到期时间
                String dueTime = result.getDueTime();
                mySharedPreferences.putValue("dueTime",dueTime);

                initData();
            }
        }
    }

    private void startBanner(){
        // Reapplies every setting on each successful banner response and uses the images field as
        // it stands; items switch every 1500 milliseconds.
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(1500);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    //http失败时
    @Override
    public void httpError(String error) {
        // Every failed request shows the same generic erro string, and the error text passed in is
        // not shown; a failed login reaching here does not touch loginRetriesLeft and is not
        // retried.
        ToastUtils.shortShowStr(mContext,getResources().getString(R.string.erro));
    }

    /**
     * Its handler is empty, so clicking a row of mskt_listView has no effect.
     */
    public class MyMsktClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        }
    }

    /**
     * Opens an item of subject type 1: item type 0 goes to VideoDetailsActivity with the id as
     * both resId and parentId, and any other type goes to WebUrlActivity as "tw"; logged-out users
     * go to NotLoginActivity.
     */
    public class MyGridView implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ResListBySubResponse.ResListBySubInfo info = mTableList.get(position);
            if(CommUtils.isLogin(mContext)){
                if(info.getType() == 0){
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId",info.getId());
                    intent.putExtra("parentId",info.getId());
                    startActivity(intent);
                }else{

                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url","tw");
                    intent.putExtra("resId",info.getId());
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * Same routing as MyGridView for subject type 2, reading mTableList1.
     */
    public class MyGridView1 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ResListBySubResponse.ResListBySubInfo info = mTableList1.get(position);
            if(CommUtils.isLogin(mContext)){
                if(info.getType() == 0){
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId",info.getId());
                    intent.putExtra("parentId",info.getId());
                    startActivity(intent);
                }else{

                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url","tw");
                    intent.putExtra("resId",info.getId());
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Same routing as MyGridView for subject type 3, reading mTableList2.
     */
    public class MyGridView2 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ResListBySubResponse.ResListBySubInfo info = mTableList2.get(position);
            if(CommUtils.isLogin(mContext)){
                if(info.getType() == 0){
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId",info.getId());
                    intent.putExtra("parentId",info.getId());
                    startActivity(intent);
                }else{

                    Intent intent = new Intent(mContext, WebUrlActivity.class);
                    intent.putExtra("url","tw");
                    intent.putExtra("resId",info.getId());
                    startActivity(intent);
                }
            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Same routing for subject type 4, except that an item without an id shows the w_res toast,
     * and the logged-out case starts NotLoginActivity through mContext.
     */
    public class MyGridView3 implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ResListBySubResponse.ResListBySubInfo info = mTableList3.get(position);
            if(CommUtils.isLogin(mContext)){

                if(info != null && !TextUtils.isEmpty(info.getId())){
                    if(info.getType() == 0){
                        Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                        intent.putExtra("resId",info.getId());
                        intent.putExtra("parentId",info.getId());
                        startActivity(intent);
                    }else{

                        Intent intent = new Intent(mContext, WebUrlActivity.class);
                        intent.putExtra("url","tw");
                        intent.putExtra("resId",info.getId());
                        startActivity(intent);
                    }
                }else{

                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }


            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                mContext.startActivity(intent);
            }

        }
    }

    /**
     * Opens a video course row in VideoDetailsActivity with the id as both resId and parentId; a
     * row without an id shows w_res, and logged-out users go to NotLoginActivity.
     */
    public class MyVideoCourse implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if(CommUtils.isLogin(mContext)){
                ResVideoListResponse.ResListResponseInfo info = videoList.get(position);
                if(info != null && !TextUtils.isEmpty(info.getId())){
                    Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("resId",info.getId());
                    intent.putExtra("parentId",info.getId());
                    startActivity(intent);
                }else{

                    ToastUtils.shortShowStr(mContext,getString(R.string.w_res));
                }

            }else{
                Intent intent = new Intent(mContext, NotLoginActivity.class);
                startActivity(intent);
            }
        }
    }

    //会员开通且已过期或无等级时广播切换页面，返回false
    public boolean pageTo(String type){
        // Returns whether the caller may go ahead. When isOpenMember is "1" and the level is
        // empty, or the due time gives Util.timeCompare 0 or less, it broadcasts
        // "switch_directory" with the type extra and returns false. For example, isOpenMember "1"
        // with some level and an empty dueTime returns true with no broadcast, and any
        // isOpenMember other than "1" also returns true.
        boolean isStart = false;
        // "1"为开通会员
        String isOpenMember = (String) mySharedPreferences.getValue("isOpenMember", "");
        if("1".equals(isOpenMember)){
            // 用户等级
            String level =  (String) mySharedPreferences.getValue("level", "");
            //到期时间
            String dueTime = (String) mySharedPreferences.getValue("dueTime", "");
            if(TextUtils.isEmpty(level)){
                //设置会员
                Intent intent = new Intent();
                intent.setAction("switch_directory");
                intent.putExtra("type",type);
                mContext.sendBroadcast(intent);
            }else if(TextUtils.isEmpty(dueTime)){
                isStart =true;
            }else{
                long comTime = Util.timeCompare(dueTime);
                if(comTime <=0){
                    //设置会员
                    Intent intent = new Intent();
                    intent.setAction("switch_directory");
                    intent.putExtra("type",type);
                    mContext.sendBroadcast(intent);
                }else {
                    isStart =true;
                }
            }
        }else{
            isStart =true;
        }
        return isStart;
    }

    /**
     * Pages come from the prebuilt fragments list rather than fresh instances, so getItem returns
     * the same object for a position every time.
     */
    public class MyViewPagerAdapter extends FragmentStatePagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Left empty, so the base class never removes or saves the state of pages that scroll
         * away; they stay attached as the instances held in fragments.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }



    @Override
    public void onResume() {
        super.onResume();
        // Page start and page end use the same name in onResume and onPause, so analytics can pair
        // them and time this page.
        MobclickAgent.onPageStart("首页Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页Fragment");
    }

    public class SpjxAdapter extends BaseAdapter{
        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return videoList==null?0: videoList.size();
        }

        @Override
        public Object getItem(int i) {
            return videoList.size()>0? videoList.get(i):0;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // A row's views are looked up once and cached in a ViewHolder stored as the tag, so
            // recycled rows skip the findViewById calls.
            if (convertView == null) {

                holder=new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(R.layout.spjx_layout_item, null);

                holder.img_spjx = (ImageView) convertView.findViewById(R.id.img_spjx);
                //视频名称跟标题
                holder.tv_name =(TextView) convertView.findViewById(R.id.tv_name);
                //副标题
                holder.tv_context = (TextView) convertView.findViewById(R.id.tv_context);
                //观看人数
                holder.tv_gkcs = (TextView) convertView.findViewById(R.id.tv_gkcs);

                holder.tv_gk = (TextView) convertView.findViewById(R.id.tv_gk);
                holder.tv_sc_sum = (TextView) convertView.findViewById(R.id.tv_sc_sum);

                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            ResVideoListResponse.ResListResponseInfo info =  videoList.get(i);
            if(info != null){
                Util.displayRoundedImgView(mContext,holder.img_spjx,info.getCoverImgUrl(),R.mipmap.spjx);
                holder.tv_name.setText(info.getName());
                holder.tv_context.setText(info.getStDesc());
                // Counts are formatted with %d, so getViewTimes and getStarTimes must return
                // integer types or String.format throws; for example, 120 views shows as "120人观看".
                holder.tv_gkcs.setText(String.format("%d人观看",info.getViewTimes()));
                holder.tv_sc_sum.setText(String.format("%d",info.getStarTimes()));
            }
            return convertView;
        }
    }

    //横向图文教程
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        /**
         * The single row-click listener, set from initView; row clicks do nothing while it is
         * null.
         */
        private OnItemClickListener onItemClickListener = null;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.my_sy_twjc_item, parent, false);

            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Reads resList at the bound position; getItemCount keeps positions within resList.
            ResListResponse.ResListResponseInfo info = resList.get(position);
            if(info != null){
                Util.displayRoundedImgView(mContext,holder.img_bg,info.getCoverImgUrl(),R.mipmap.twjx);
                holder.tv_title.setText(info.getName());
                holder.tv_context.setText(info.getStDesc());
                // Concatenation with an empty string turns the star count into text.
                holder.tv_sc_sum.setText(""+info.getStarTimes());
            }
        }

        @Override
        public int getItemCount() {
            return resList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            //  图文背景
            ImageView img_bg;
            // 标题、副标题、收藏数
            TextView tv_title,tv_context,tv_sc_sum;

            public ViewHolder(View itemView) {
                super(itemView);
                img_bg = (ImageView) itemView.findViewById(R.id.img_bg);
                tv_title = (TextView) itemView.findViewById(R.id.tv_title);

                //副标题
                tv_context = (TextView) itemView.findViewById(R.id.tv_context);

                tv_sc_sum = (TextView) itemView.findViewById(R.id.tv_sc_sum);

                // The holder handles the row click itself and forwards getAdapterPosition, so the
                // listener gets the row's position at click time rather than at bind time.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

    }

    /**
     * Callback for MyRecyclerViewAdapter rows, giving the clicked view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Row view cache for SpjxAdapter, stored as the row view's tag.
     */
    static class ViewHolder {
        ImageView img_spjx;
        // 视频课程
        TextView tv_name,tv_gkcs,tv_context,tv_sc_sum,tv_gk;
    }


}
