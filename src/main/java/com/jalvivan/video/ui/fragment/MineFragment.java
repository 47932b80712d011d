/*
 * Drives the profile screen. On setup it reads saved login details into the header, styles a line
 * chart, and registers for bus events that refresh the name, avatar and membership text. Taps go
 * through btn_Login_Click to other screens, to a market picker dialog, or, after a storage
 * permission check, to a version request sent through the presenter. Study-time and version
 * replies come back through the two httpCallback methods, which fill the chart and total or open
 * the update dialog and store the member flag. dateList is shared by initChart, httpCallback and
 * the chart's x-axis formatter, which reads it by index.
 */
package com.jalvivan.video.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jalvivan.video.R;
import com.jalvivan.video.adapter.GwhpPopupwindowAdapter;
import com.jalvivan.video.base.BaseMvpFragment;
import com.jalvivan.video.bean.EventBusMessage;
import com.jalvivan.video.bean.MarketPkgsBean;
import com.jalvivan.video.bean.StatisticalLearningBean;
import com.jalvivan.video.bean.VersionUpdataBean;
import com.jalvivan.video.response.StatisticalLearningRecordResponse;
import com.jalvivan.video.response.VersionUpdataResponse;
import com.jalvivan.video.ui.activity.AboutUsActivity;
import com.jalvivan.video.ui.activity.HelpFeedbackActivity;
import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.MyCollectionActivity;
import com.jalvivan.video.ui.activity.MyShareActivity;
import com.jalvivan.video.ui.activity.NoteListActivity;
import com.jalvivan.video.ui.activity.SettingActivity;
import com.jalvivan.video.ui.activity.VipActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.contract.MineFragmentContract;
import com.jalvivan.video.ui.fragment.presenter.MineFragmentPresenter;
import com.jalvivan.video.ui.view.XCRoundImageView;
import com.jalvivan.video.utils.CommUtils;
import com.jalvivan.video.utils.Constants;
import com.jalvivan.video.utils.MySharedPreferences;
import com.jalvivan.video.utils.NoScrollGridView;
import com.jalvivan.video.utils.ToastUtils;
import com.jalvivan.video.utils.Util;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

public class MineFragment extends BaseMvpFragment<MineFragmentPresenter> implements MineFragmentContract.View {

    private Context mContext;
    public TextView tv_user_name;
    public TextView tv_vip;
    public XCRoundImageView img_user;

    public RelativeLayout rl_vip;

    public LineChart lineChart;

    public TextView tv_ljsc;

    private MySharedPreferences mySharedPreferences;
    private ArrayList<MarketPkgsBean> installedMarketPkgs;

    /**
     * Day labels for the x-axis. setChart's formatter holds this same list, so clearing or
     * refilling it changes the labels the chart draws next.
     */
    private List<String> dateList=new ArrayList<>();
    /**
     * Per-day study minutes from the last study-record reply, turned into chart entries by index.
     */
    private List<Float> timeList=new ArrayList<>();

    /**
     * Read from preferences in showHyXx and passed as an extra when the VIP screen opens.
     */
    private String level;
    /**
     * Reloaded from preferences on each showTvVip call; "1" enables the VIP screen tap and the
     * not-yet-opened prompt.
     */
    private String isOpenMember;

    /**
     * Lets onResume request study records only on the first resume while logged in; later reloads
     * come from onHiddenChanged.
     */
    private boolean isFirst=true;

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViewAndData() {

        // Set before initView runs, because initView and every later helper use mContext.
        mContext = getBindingActivity();

        mySharedPreferences = new MySharedPreferences(getBindingActivity(),"Shared");

        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {

        // Kept for the fragment's lifetime; the store-rating tap checks it and the picker dialog
        // and its click handler index into it.
        installedMarketPkgs = CommUtils.getInstalledMarketPkgs(mContext);

        // Logged-out users keep the layout's default header.
        if (CommUtils.isLogin(mContext)){

            String userIcon=(String) mySharedPreferences.getValue("userIcon","");
            String userName=(String) mySharedPreferences.getValue("userName","");

            tv_user_name.setText(userName);

            // user_img is the fallback image for the avatar load.
            Util.displayCircleCropImgView(mContext,img_user,userIcon,R.mipmap.user_img);
        }

        initLineChart(lineChart);

    }

    /**
     * Hides touch, legend, the description and both y axes, and keeps only a bottom x axis without
     * grid lines.
     */
    private void initLineChart(LineChart lineChart) {
        lineChart.setDescription(null);
        lineChart.setTouchEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setBorderColor(Color.WHITE);
        lineChart.setExtraBottomOffset(10f);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setAxisLineColor(Color.WHITE);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisLeft().setAxisLineColor(Color.WHITE);
        lineChart.getAxisLeft().setAxisMinimum(0f);//从0开始
    }

    /**
     * Reuses the chart's first data set when one exists and swaps in the new values; otherwise it
     * builds and styles a new set. In both branches the x labels come from xlist by entry index,
     * so xlist needs at least as many items as yValues has points.
     */
    private void setChart(LineChart lineChart, final List<String> xlist, ArrayList<Entry> yValues) {

        // With force set to false the library may draw fewer than five labels for the seven
        // points.
        lineChart.getXAxis().setLabelCount(5, false);
        // X 轴标签取自日期列表
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The x value is the entry index (0 to 6 from initChart), cast to int to pick the
                // label; a value past the end of xlist would throw.
                return xlist.get((int) value);
            }
        };

        lineChart.getXAxis().setValueFormatter(xAxisFormatter);

        lineChart.getXAxis().setTextColor(Color.parseColor("#6E6E6E"));
        lineChart.getXAxis().setTextSize(12f);

        // A chart filled by an earlier call keeps its styling; only the formatter, values and text
        // colour are refreshed.
        if (lineChart.getData() != null && lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);

            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    // "#####.##" prints at most two decimals and drops trailing zeros, e.g. 12.50
                    // shows as 12.5 and 30.0 as 30.
                    DecimalFormat decimalFormat = new DecimalFormat("#####.##");
                    return decimalFormat.format(value);
                }
            });

            set1.setValues(yValues);

            set1.setValueTextColor(getResources().getColor(R.color.text_FB));

            // The data recomputes its min and max first, then the chart recomputes its axes, and
            // then invalidate redraws with both up to date.
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();

        } else {
            // The label is null because the legend is disabled in initLineChart.
            LineDataSet set1 = new LineDataSet(yValues, null);
            set1.setValueFormatter(new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    DecimalFormat decimalFormat = new DecimalFormat("#####.##");
                    return decimalFormat.format(value);
                }
            });
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_FB));
            set1.setCircleColor(getResources().getColor(R.color.text_FB));
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(true);
            set1.setValueTextSize(10f);
            // Fills the area under the line with the drawable or colour chosen below.
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            set1.setFormSize(15.f);
            set1.setValueTextColor(getResources().getColor(R.color.text_FB));


            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(mActivity, R.color.white);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(getResources().getColor(R.color.white));
            }

            LineData data = new LineData(set1);
            lineChart.setData(data);
            lineChart.invalidate();
        }

    }

    /**
     * Routes each tapped row by its view id; ids not listed fall through and do nothing.
     */
    public void btn_Login_Click(View view){

        switch (view.getId()){
            case R.id.rl_gwhp:

                // The picker is shown only when at least one market app was found in initView.
                if (installedMarketPkgs!=null&&installedMarketPkgs.size()>0){
                    showSelectDialog();
                }else {
                    ToastUtils.shortShowStr(mContext,"手机暂无应用商店");
                }

                break;
            case R.id.rl_bbgx:
                // The version check runs only after the dispatcher finds storage write permission
                // held, either right away or in the permission result.
                MineFragmentPermissionsDispatcher.initPermissonWithPermissionCheck(this);
                break;
            case R.id.rl_bzfk:
                startActivity(new Intent(mContext, HelpFeedbackActivity.class));
                break;
            case R.id.rl_gywm:
                startActivity(new Intent(mContext, AboutUsActivity.class));
                break;
            case R.id.img_sz:

                // Request code 10; onActivityResult tests the result code for 10.
                startActivityForResult(new Intent(mContext, SettingActivity.class),10);

                break;
            case R.id.rl_vip:
                boolean isLogin=CommUtils.isLogin(mContext);
                // A logged-in user opens the VIP screen only when isOpenMember is "1", otherwise
                // the tap does nothing; a logged-out user goes to login.
                if (isLogin){
                    if ("1".equals(isOpenMember)){
                        Intent vipIntent=new Intent(mContext, VipActivity.class);
                        vipIntent.putExtra("level",level);
                        startActivity(vipIntent);
                    }
                }else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            case R.id.rl_yszc:
                Intent privacyIntent=new Intent(mContext, WebUrlActivity.class);
                // Loads a page bundled in the app's assets.
                privacyIntent.putExtra("url","file:///android_asset/PrivacyAgreement.html");
                privacyIntent.putExtra("title","隐私政策");
                startActivity(privacyIntent);
                break;
            case R.id.ll_wdsc:
                startActivity(new Intent(mContext, MyCollectionActivity.class));
                break;
            case R.id.ll_wdkc:
                Intent historyIntent=new Intent(mContext, MyShareActivity.class);
                // The type extra picks what MyShareActivity shows: "xxls" here, "fx" for the share
                // row below.
                historyIntent.putExtra("type","xxls");
                startActivity(historyIntent);
                break;
            case R.id.ll_wdbj:
                startActivity(new Intent(mContext, NoteListActivity.class));
                break;
            case R.id.ll_wdfx:
                Intent shareIntent=new Intent(mContext, MyShareActivity.class);
                shareIntent.putExtra("type","fx");
                startActivity(shareIntent);
                break;
        }

    }

    /**
     * 获取指定标签的渠道号
     */
    private String getChannel(Context context, String key) {
        try {
            // GET_META_DATA is needed so that appInfo.metaData is filled in; the lookup failure
            // case returns an empty string.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return appInfo.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Called by the dispatcher once storage write permission is held or has just been granted; it
     * starts the version check.
     */
    void initPermisson(){

        getGetAppVersion();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code to the call it started and runs that method if
        // every permission was granted.
        MineFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only through MineFragmentPermissionsDispatcher.
     */
    void onPermissionDenied() {
        ToastUtils.shortShowStr(mContext,"权限未授予，部分功能无法使用");
    }

    /**
     * 版本检测更新
     * */
    private void getGetAppVersion() {

        // Without a network the request is never sent and only a toast appears.
        if (!CommUtils.isNetworkAvailable(mContext)) {
            ToastUtils.shortShowStr(getBindingActivity(), Constants.NET_ERROR);
            return;
        }

        String appId="YOUR_WECHAT_APP_ID";
        // The request carries the app id and the installed version name; the reply arrives in
        // httpCallback(VersionUpdataResponse).
        String version=CommUtils.getVersionName(mContext);

        VersionUpdataBean versionUpdataBean=new VersionUpdataBean();
        VersionUpdataBean.VersionUpdataInfo versionUpdataInfo=new VersionUpdataBean.VersionUpdataInfo(appId,version);
        versionUpdataBean.setParam(versionUpdataInfo);

        mPresenter.settingVersion(versionUpdataBean);
    }


    /**
     * Lists the installed market apps in a grid inside a dialog anchored to the bottom of the
     * screen.
     */
    private void showSelectDialog() {
        final View layout = View.inflate(mContext, R.layout.gwhp_popupwindow, null);

        NoScrollGridView gridView=layout.findViewById(R.id.grid_view);

        GwhpPopupwindowAdapter gwhpPopupwindowAdapter=new GwhpPopupwindowAdapter(mContext,installedMarketPkgs);
        gridView.setAdapter(gwhpPopupwindowAdapter);

        AlertDialog.Builder builder= new AlertDialog.Builder(mContext);
        builder.setView(layout);
        final AlertDialog dialog=builder.create();

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The window attributes are changed after show(), once the dialog window exists:
        // transparent background, bottom gravity and the display's full width.
        Display defaultDisplay = getBindingActivity().getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.popupAnimation); //添加动画
        layoutParams.gravity = Gravity.BOTTOM; // 重点让dialog从底部弹出

        layoutParams.width = defaultDisplay.getWidth(); // 弹出层宽度和屏幕宽度相同，左右充满屏幕

        dialog.getWindow().setAttributes(layoutParams);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position maps straight into installedMarketPkgs, because the adapter was built
                // on that same list.
                MarketPkgsBean bean=installedMarketPkgs.get(position);

                // Opens this app's detail page inside the chosen market package, then closes the
                // picker.
                CommUtils.launchAppDetail(mContext,CommUtils.getApkPkgName(mContext),bean.getPkgName());
                dialog.dismiss();

            }
        });

    }

    /**
     * Builds a confirm dialog that a tap outside cannot close; the no button dismisses it.
     */
    private void showDialog() {
        final View layout = View.inflate(mContext, R.layout.gwhp_dialog, null);

        ImageView img_no=layout.findViewById(R.id.img_no);
        ImageView img_yes=layout.findViewById(R.id.img_yes);

        AlertDialog.Builder builder= new AlertDialog.Builder(mContext);
        builder.setView(layout);
        final AlertDialog dialog=builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

        img_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        img_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics page start, paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("我的Fragment");

        // A logged-in user has study records fetched only on the first resume; a logged-out user
        // gets a flat week of zeros on every resume.
        if (CommUtils.isLogin(mContext)){
            if (isFirst){
                isFirst=false;
                initData();
            }
        }else {
            initChart();
        }

        // The membership line is rebuilt from saved preferences on every resume.
        showHyXx();

    }

    /**
     * Also stores the saved level in the field that the VIP tap passes on.
     */
    private void showHyXx() {
        String dueTime= (String) mySharedPreferences.getValue("dueTime","");
        level=(String) mySharedPreferences.getValue("level","");

        tv_vip.setText(showTvVip(level,dueTime));
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("我的Fragment");

    }


    /**
     * Builds a placeholder week of seven zero-valued points at x 0 to 6. For i = 2 the offset is
     * -(6-2) = -4, four days before today, and i = 6 is today. Each label is the third
     * '-'-separated field of the date plus the 日 suffix.
     */
    private void initChart() {

        ArrayList<Entry> yValues = new ArrayList<>();

        // Cleared in place, not replaced, because the x-axis formatter holds a reference to this
        // list.
        dateList.clear();

        for (int i=0;i<7;i++){

            Entry entry=new Entry(i,0);

            yValues.add(entry);

            String date=Util.beforeAfterDate(-(6-i));

            String[] dateStr=date.split("-");

            String day=dateStr[2]+"日";

            dateList.add(day);

        }

        setChart(lineChart,dateList,yValues);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the tab becomes visible, study records are fetched again for a logged-in user with
        // no isFirst guard, and the membership line is refreshed.
        if (!hidden){
            if (CommUtils.isLogin(mContext)){
                initData();
            }
            showHyXx();
        }

    }

    /**
     * Asks for records from 00:00:00 six days ago until now, seven calendar days counting today;
     * the reply is handled in httpCallback(StatisticalLearningRecordResponse).
     */
    private void initData() {

        String lastWeek= Util.beforeAfterDate(-6);
        String startTime=lastWeek+" 00:00:00";

        String currentTime=Util.getCurrentTime("yyyy-MM-dd HH:mm:ss");

        StatisticalLearningBean statisticalLearningBean=new StatisticalLearningBean();
        StatisticalLearningBean.StatisticalLearningInfo statisticalLearningInfo=new StatisticalLearningBean.StatisticalLearningInfo(startTime,currentTime);

        statisticalLearningBean.setParam(statisticalLearningInfo);

        mPresenter.statisticalLearningRecord(statisticalLearningBean);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10 resets the header, membership line, total and chart to their
        // logged-out state.
        if (resultCode==10){
            tv_user_name.setText("未登录，点此登录");
            tv_vip.setText("");
            tv_ljsc.setText(R.string.mine_ljsc_zero);
            img_user.setImageResource(R.mipmap.user_img);

            initChart();
        }
    }

    /**
     * Delivered on the main thread, so the views can be updated here. An empty name or icon leaves
     * the current one in place; the membership line is recomputed from the event's level and due
     * time on every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusMessage event) {

        if (!TextUtils.isEmpty(event.getUserName())){
            tv_user_name.setText(event.getUserName());
        }

        if (!TextUtils.isEmpty(event.getUserIcon())){

            Util.displayCircleCropImgView(mContext,img_user,event.getUserIcon(),R.mipmap.user_img);

        }

        String dueTime=event.getDueTime();
        String level=event.getLevel();

        tv_vip.setText(showTvVip(level,dueTime));
    }

    /**
     * Builds the membership line and, as a side effect, reloads isOpenMember. Logged out gives an
     * empty string. Level "9" returns its fixed text with no date check. Levels "4" and "2" return
     * the expired text when timeCompare is 0 or less, otherwise their text with the day count
     * filled in, e.g. 30 gives 剩余30天. Other non-empty levels return an empty string. An empty
     * level shows the prompt only when isOpenMember is "1".
     */
    private String showTvVip(String level,String dueTime){

        boolean isLogin=(boolean) mySharedPreferences.getValue("isLogin", false);

        isOpenMember=(String) mySharedPreferences.getValue("isOpenMember","");

        if (isLogin){
            if (!TextUtils.isEmpty(level)){

                // Computed once for any non-empty level, though only levels 4 and 2 read it.
                long day= Util.timeCompare(dueTime);

                if ("9".equals(level)){
                    return "永久会员";
                }else if ("4".equals(level)){

                    if (day<=0){
                        return "VIP/已到期，如需使用请重新购买";
                    }else {
                        return String.format("年度会员/剩余%d天",day);
                    }

                }else if ("2".equals(level)){
                    if (day<=0){
                        return "VIP/已到期，如需使用请重新购买";
                    }else {
                        return String.format("月度会员/剩余%d天",day);
                    }
                }

            }else {

                if ("1".equals(isOpenMember)){
                    return "未开通，请开通会员开始学习";
                }else {
                    return "";
                }
            }

        }

        return "";
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView, matching the register in initViewAndData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Seconds become whole minutes by integer division before rounding, e.g. 150 seconds gives
     * 150/60 = 2 minutes.
     */
    @Override
    public void httpCallback(StatisticalLearningRecordResponse response) {
        if (response.isSuccess()){

            List<StatisticalLearningRecordResponse.StatisticalLearningRecordInfo> list=response.getList();

            // A list of two or fewer records leaves the chart, the lists and the total as they
            // were.
            if (list!=null&&list.size()>2) {

                dateList.clear();
                timeList.clear();

                int time=0;

                for (int d = 0; d < list.size(); d++) {

                    StatisticalLearningRecordResponse.StatisticalLearningRecordInfo statisticalLearningRecordInfo = list.get(d);

                    // Null records are skipped; dateList and timeList grow together, so labels and
                    // points stay aligned by index.
                    if (statisticalLearningRecordInfo != null) {
                        String date = statisticalLearningRecordInfo.getDate();
                        int seconds = statisticalLearningRecordInfo.getValue();

                        String dateStr[] = date.split("-");

                        String day = dateStr[2] + "日";

                        dateList.add(day);

                        int min= Math.round(seconds/60);

                        timeList.add((float) min);

                        time+=min;

                    }

                }

                if (timeList != null && timeList.size() > 0) {

                    ArrayList<Entry> yValues = new ArrayList<>();

                    for (int i = 0; i < timeList.size(); i++) {

                        // x is the index i, which the formatter uses to look up the label in
                        // dateList.
                        Entry entry = new Entry(i, timeList.get(i));
                        yValues.add(entry);

                    }

                    setChart(lineChart, dateList, yValues);
                }

                // The total is the sum of the per-day whole minutes added above.
                tv_ljsc.setText(String.format("累计学习：%d分钟", time));
            }
        }else {
            // On failure the server's message is shown, and the chart and total stay unchanged.
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpCallback(VersionUpdataResponse response) {
        // Handles the version reply. A non-empty url means an update is offered, so it is saved
        // and the update dialog is launched; any other successful reply shows the up-to-date
        // toast.
        if (response.isSuccess()) {

            VersionUpdataResponse.VersionUpdataInfo versionUpdataInfo = response.getResult();

            if (versionUpdataInfo != null) {


                String apkUrl = versionUpdataInfo.getUrl();
                String ifPay = versionUpdataInfo.getIfPay();

                // Stored before the url check, so even an up-to-date reply updates the flag that
                // gates the VIP screen and the prompt text.
                mySharedPreferences.putValue("isOpenMember", ifPay);

                if (!TextUtils.isEmpty(apkUrl)){

                    mySharedPreferences.putValue("apkUrl", apkUrl);

                    String remarkNew = versionUpdataInfo.getvRemark();
                    String vType = versionUpdataInfo.getvType();

                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("CUSTOM");
                    uiConfig.setCustomLayoutId(R.layout.update_version); // 设置自定义的版本更新布局文件

                    UpdateConfig updateConfig = new UpdateConfig();

                    updateConfig.setForce("1".equals(vType));

                    // The update uses the custom update_version layout, and vType "1" makes it
                    // forced. A missing name or remark falls back to fixed text, and literal
                    // backslash-n pairs in the remark become real line breaks.
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(apkUrl)
                            .updateTitle(TextUtils.isEmpty(versionUpdataInfo.getName()) ? "短视频网课" : versionUpdataInfo.getName())
                            .updateContent(TextUtils.isEmpty(remarkNew) ? "1、修复部分已知bug。" : remarkNew.replace("\\n", "\n"))
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();

                }else {
                    ToastUtils.shortShowStr(mContext,"已经是最新版本");
                }

            } else {
                ToastUtils.shortShowStr(mContext,"已经是最新版本");
            }
        } else {
            ToastUtils.shortShowStr(mContext,response.getMsg());
        }
    }

    @Override
    public void httpError(String error) {
        // The error text is not shown; a generic string resource is shown instead.
        ToastUtils.shortShowStr(mContext,getResources().getString(R.string.erro));
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }
}
