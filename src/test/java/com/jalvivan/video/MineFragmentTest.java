/*
 * Robolectric tests of the Mine tab inside MainActivity. Each test starts its own CourseServer,
 * sometimes with a set version, and may log a user in or grant a plan through TestSupport before
 * the activity is built. startMine must run before a test touches mine: it builds the activity,
 * waits for the start-up check to store isOpenMember, then finds the MineFragment and selects its
 * tab. Tests then drive the fragment through clicks, EventBus messages and prefs changes, and
 * check labels, the learning chart, started intents, dialogs and toasts. tearDown calls
 * server.stop(), so every test must assign server first.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.app;
import static com.jalvivan.video.TestSupport.logIn;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.prefs;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.jalvivan.video.bean.EventBusMessage;
import com.jalvivan.video.ui.activity.AboutUsActivity;
import com.jalvivan.video.ui.activity.HelpFeedbackActivity;
import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.MyCollectionActivity;
import com.jalvivan.video.ui.activity.MyShareActivity;
import com.jalvivan.video.ui.activity.NoteListActivity;
import com.jalvivan.video.ui.activity.SettingActivity;
import com.jalvivan.video.ui.activity.VipActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.MineFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import server.CourseServer;

/** The Mine tab (MineFragment inside MainActivity): header, label, chart, menu, stores, version check, log-out. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Milliseconds in one day, used to build expiry times a whole number of days ahead.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private CourseServer server;
    private MainActivity main;
    private MineFragment mine;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the app, waits until the home tab's start-up ends (its version check stores isOpenMember), opens Mine. */
    private void startMine() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until isOpenMember has been stored, so later label checks do not race the home
        // tab's start-up request.
        waitFor(() -> !"".equals(prefs().getValue("isOpenMember", "")));
        // The fragment manager holds all four tab fragments; the loop keeps the MineFragment among
        // them.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }
        // Selects the Mine tab so its fragment is shown before the tests touch its views.
        click(main.findViewById(R.id.l_mine));
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
    }

    /** Taps the Mine entry with this id and answers the activity it started. */
    private Intent open(int id) {
        // Drains the queue of started activities. Without this, an intent from start-up or an
        // earlier tap would be returned instead of the one this tap starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what was started before
        }
        click(mine.getView().findViewById(id));
        // Returns null when the tap starts nothing, as rate-us does when no store is installed.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Reports learning time for a resource, as the video and 图文 pages do. */
    private void learn(String token, String resId, int seconds) throws Exception {
        // The JSON body is built by concatenation with the values inserted as given. For example,
        // ("1001", 150) sends courseId "1001" and costTime 150.
        post(server, "user/learningTime", token, "{\"param\":{\"courseId\":\"" + resId + "\",\"costTime\":" + seconds + "}}");
    }

    /** The chart holds the last seven days, today last, with these minutes. */
    private void assertWeek(float... minutes) {
        // Reads the first data set and the x-axis formatter directly from the fragment's chart.
        LineDataSet set = (LineDataSet) mine.lineChart.getData().getDataSetByIndex(0);
        IAxisValueFormatter labels = mine.lineChart.getXAxis().getValueFormatter();
        assertEquals(7, set.getEntryCount());
        for (int i = 0; i < 7; i++) {
            // The x values are the plain indexes 0–6; the labels come only from the formatter.
            assertEquals(i, set.getEntryForIndex(i).getX(), 0f);
            assertEquals(minutes[i], set.getEntryForIndex(i).getY(), 0f);
            Calendar day = Calendar.getInstance();
            // Index i means i−6 days from today, so i=6 is today and i=0 is six days ago. The
            // label is that day of the month zero-padded and followed by 日, so the 5th reads 05日.
            day.add(Calendar.DAY_OF_MONTH, i - 6);
            assertEquals(String.format(Locale.CHINA, "%02d日", day.get(Calendar.DAY_OF_MONTH)),
                    labels.getFormattedValue(i, mine.lineChart.getXAxis()));
        }
    }

    @Test
    public void headerShowsNameFromPrefsAndTheLabelOfTheServersPlan() throws Exception {
        server = TestSupport.startServer();
        // Plan "4" is granted to the logged-in user. The header then reads as a yearly plan with
        // 365 days left.
        TestSupport.grantPlan(server, logIn(server, "wx_mine_header"), "4");

        startMine();
        assertEquals("测试用户", text(mine.tv_user_name));
        assertEquals("年度会员/剩余365天", text(mine.tv_vip));

        // Sent after a log-in or a purchase: name, avatar and plan replace the shown ones.
        EventBus.getDefault().post(new EventBusMessage("新昵称", "", "", "9"));
        // No looper idle is needed between the post and this check: the name is already replaced
        // when post returns.
        assertEquals("新昵称", text(mine.tv_user_name));
        // Plan "9" gives the lifetime label with no day count, even with an empty expiry.
        assertEquals("永久会员", text(mine.tv_vip));
    }

    @Test
    public void membershipLabelRules() throws Exception {
        server = TestSupport.startServer();
        logIn(server, "wx_mine_label");
        startMine(); // the server's ifPay "1": membership is on
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Shifted a minute back so that an expiry of "now" is already past when the label is
        // worked out, even after whole-second formatting. The 10- and 3-day expiries are therefore
        // just under those spans, yet they still read as 10 and 3.
        long now = System.currentTimeMillis() - 60000;
        // Each case is {plan, expiry, expected label}. Plan 9 is lifetime whatever the date. Plans
        // 4 and 2 with a future date give the yearly or monthly label with the days left. A past
        // or empty date gives the expired text, an empty plan gives the not-opened text, and plan
        // 5 gives an empty label.
        String[][] cases = {
                {"9", "", "永久会员"},
                {"4", format.format(new Date(now + 10 * DAY)), "年度会员/剩余10天"},
                {"2", format.format(new Date(now + 3 * DAY)), "月度会员/剩余3天"},
                {"4", format.format(new Date(now)), "VIP/已到期，如需使用请重新购买"},
                {"2", "", "VIP/已到期，如需使用请重新购买"},
                {"", "", "未开通，请开通会员开始学习"},
                {"5", format.format(new Date(now + 3 * DAY)), ""},
        };
        for (String[] c : cases) {
            EventBus.getDefault().post(new EventBusMessage("", "", c[1], c[0]));
            // The assertion message joins the plan and the expiry, so a failing case can be
            // identified.
            assertEquals(c[0] + " " + c[1], c[2], text(mine.tv_vip));
        }
        // With isOpenMember "0", the label stays empty even for an empty plan, which otherwise
        // reads 未开通.
        prefs().putValue("isOpenMember", "0");
        EventBus.getDefault().post(new EventBusMessage("", "", "", ""));
        assertEquals("", text(mine.tv_vip));
        // Once logged out, even the lifetime plan 9 shows no label.
        prefs().putValue("isLogin", false);
        EventBus.getDefault().post(new EventBusMessage("", "", "", "9"));
        assertEquals("", text(mine.tv_vip));
    }

    @Test
    public void chartShowsTheMinutesTheServerRecordedThisWeek() throws Exception {
        server = TestSupport.startServer();
        String token = logIn(server, "wx_mine_chart");
        // The two reports of 150 s and 45 s add up to 195 s, and the summary expects 3 minutes.
        // The total is therefore the sum converted to whole minutes (195/60 = 3), not 2 + 0 from
        // each report on its own. Today's point, the last of the seven, is 3 as well.
        learn(token, "1001", 150);
        learn(token, "2001", 45);

        startMine();
        // The statistics arrive from the server after the tab opens, so the test waits for the
        // summary text.
        waitFor(() -> "累计学习：3分钟".equals(text(mine.tv_ljsc)));
        assertWeek(0, 0, 0, 0, 0, 0, 3);
    }

    @Test
    public void logOutInSettingsLeavesMineLoggedOutAndTheTokenRefused() throws Exception {
        server = TestSupport.startServer();
        // 120 s shows as 2 minutes, so the later reset to 0 minutes can be seen.
        learn(logIn(server, "wx_mine_logout"), "1001", 120);
        startMine();
        waitFor(() -> "累计学习：2分钟".equals(text(mine.tv_ljsc)));

        // Drains earlier for-result requests, so the next poll returns the one the settings icon
        // makes.
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            // drop what was started before
        }
        click(mine.getView().findViewById(R.id.img_sz));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), request.intent.getComponent().getClassName());
        // Only the low 16 bits are compared: a request from a support fragment reaches the
        // activity with the fragment's index packed into the high bits. The low part, 10, is the
        // code MineFragment used.
        assertEquals(10, request.requestCode & 0xffff);

        // The token is read before log-out so the test can later show that the server refuses it.
        String token = (String) prefs().getValue("token", "");
        // SettingActivity is built from the exact intent Mine sent, so it sees whatever extras
        // that intent carries.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, request.intent).setup().get();
        setting.findViewById(R.id.tv_logout).performClick();
        // Log-out completes asynchronously, so the test waits until the activity is finishing.
        waitFor(setting::isFinishing);
        assertEquals(10, shadowOf(setting).getResultCode());
        assertFalse((boolean) prefs().getValue("isLogin", true));
        assertEquals("", prefs().getValue("token", ""));
        // A 401 from accountInformation shows that the token was ended on the server, not only
        // cleared in prefs.
        assertEquals("401", post(server, "user/accountInformation", token, null).get("code").getAsString());

        // The result is delivered by hand because SettingActivity was built separately from main.
        // Result code 10 matches the one the settings screen set.
        shadowOf(main).receiveResult(request.intent, 10, null);
        assertEquals("未登录，点此登录", text(mine.tv_user_name));
        assertEquals("", text(mine.tv_vip));
        assertEquals("累计学习：0分钟", text(mine.tv_ljsc));
        // The avatar falls back to the default mipmap.
        assertEquals(R.mipmap.user_img, shadowOf(mine.img_user.getDrawable()).getCreatedFromResId());
        assertWeek(0, 0, 0, 0, 0, 0, 0);
    }

    /** An installed app that opens market://details links to this app. */
    private static void installStore(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        pm.installPackage(info);
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = pkg;
        store.activityInfo.name = pkg + ".DetailsActivity";
        store.activityInfo.applicationInfo = info.applicationInfo;
        store.nonLocalizedLabel = label;
        // The URI must equal the one the fragment queries, or the store is not found.
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalvivan.video")), store);
    }

    @Test
    public void rateUsListsTheInstalledStoresAndOpensThisAppInTheChosenOne() throws Exception {
        server = TestSupport.startServer();
        // Two stores are installed in this order, and the grid is expected to list them in the
        // same order.
        installStore("com.example.storea", "甲商店");
        installStore("com.example.storeb", "乙商店");
        startMine();

        click(mine.getView().findViewById(R.id.rl_gwhp));
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        GridView grid = sheet.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell, so the names are read without
        // laying the grid out.
        assertEquals("甲商店", text(grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_market_name)));
        assertEquals("乙商店", text(grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_market_name)));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what was started before
        }
        // Tapping position 1 chooses the second store, so its package must end up on the intent.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.jalvivan.video", intent.getDataString());
        // The intent is pinned to the chosen store's package, and the sheet is closed after the
        // choice.
        assertEquals("com.example.storeb", intent.getPackage());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        server = TestSupport.startServer();
        logIn(server, "wx_mine_menu");
        startMine();

        // open drains the queue before each tap, so each assertion sees only the intent of its own
        // entry.
        assertEquals(HelpFeedbackActivity.class.getName(), open(R.id.rl_bzfk).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), open(R.id.rl_gywm).getComponent().getClassName());
        Intent privacy = open(R.id.rl_yszc);
        assertEquals(WebUrlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/PrivacyAgreement.html", privacy.getStringExtra("url"));
        assertEquals(MyCollectionActivity.class.getName(), open(R.id.ll_wdsc).getComponent().getClassName());
        Intent history = open(R.id.ll_wdkc);
        assertEquals(MyShareActivity.class.getName(), history.getComponent().getClassName());
        // History and shares both open MyShareActivity; only the type extra, "xxls" or "fx", tells
        // them apart.
        assertEquals("xxls", history.getStringExtra("type"));
        assertEquals(NoteListActivity.class.getName(), open(R.id.ll_wdbj).getComponent().getClassName());
        Intent shares = open(R.id.ll_wdfx);
        assertEquals(MyShareActivity.class.getName(), shares.getComponent().getClassName());
        assertEquals("fx", shares.getStringExtra("type"));
        assertEquals(VipActivity.class.getName(), open(R.id.rl_vip).getComponent().getClassName());

        // Settings is started for a result, so it is read from the for-result queue rather than
        // through open.
        click(mine.getView().findViewById(R.id.img_sz));
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SettingActivity.class.getName(), settings.intent.getComponent().getClassName());

        // No app store installed: rate-us only says so.
        assertNull(open(R.id.rl_gwhp));
        assertEquals("手机暂无应用商店", ShadowToast.getTextOfLatestToast());

        // With isLogin false, the same VIP entry opens LoginActivity instead of VipActivity.
        prefs().putValue("isLogin", false);
        assertEquals(LoginActivity.class.getName(), open(R.id.rl_vip).getComponent().getClassName());
    }

    @Test
    public void versionCheckShowsTheUpdateDialogWhenANewerVersionExists() throws Exception {
        server = TestSupport.startServer(); // data.json: 3.1.0, the app is 3.0.0
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMine();
        // The start-up check has already shown a dialog. It is kept so the wait below can tell the
        // new dialog apart from it.
        AlertDialog atStart = ShadowAlertDialog.getLatestAlertDialog(); // the home tab's own check
        atStart.dismiss();

        click(mine.getView().findViewById(R.id.rl_bbgx));
        // Waits for any dialog other than the dismissed start-up one, since the check is answered
        // asynchronously.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != atStart);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("1、新增学习时长统计\n2、优化视频播放体验\n3、修复部分已知问题",
                text(dialog.findViewById(R.id.update_content)));
    }

    @Test
    public void versionCheckToastsWhenTheSentVersionIsTheNewest() throws Exception {
        // The server reports 3.0.0, the same as the app, so the check answers with a toast.
        server = TestSupport.startServerWithVersion("name", "3.0.0");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        startMine();

        click(mine.getView().findViewById(R.id.rl_bbgx));
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // A null latest dialog proves that neither the start-up check nor this tap showed an
        // update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
