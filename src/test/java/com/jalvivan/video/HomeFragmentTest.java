/*
 * Drives MainActivity under Robolectric against a local CourseServer and checks the HomeFragment
 * it hosts. Each test starts its own server through TestSupport, may prepare accounts or stored
 * prefs directly over HTTP, then builds the activity and uses waitFor until asynchronous replies
 * have filled the views. To check where a tap leads, the activity's queue of started intents is
 * drained first and read afterwards, so only the intent that the tap produced is seen.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.prefs;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;
import com.jalvivan.video.adapter.NodeListAdapter;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.CutTheHitFragment;
import com.jalvivan.video.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


import server.CourseServer;

/** The home tab (HomeFragment inside MainActivity) against the course server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * tearDown stops this unconditionally, so every test must assign it before anything else can
     * fail.
     */
    private CourseServer server;
    private MainActivity main;
    private HomeFragment home;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Leaves home null when MainActivity holds no HomeFragment at the top level; when there are
     * several, the last one found wins.
     */
    private void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                home = (HomeFragment) f;
            }
        }
    }

    /** Starts the home page and waits until every list on it is filled. */
    private void startFilled() throws Exception {
        start();
        // Done only when all four course grids, the lesson list and the horizontal list have
        // adapters and the banner has at least one page.
        waitFor(() -> home.grid_view.getAdapter() != null && home.grid_view1.getAdapter() != null
                && home.grid_view2.getAdapter() != null && home.grid_view3.getAdapter() != null
                && home.spjx_listView.getAdapter() != null && home.horizontalRecyclerView.getAdapter() != null
                && bannerPages().getAdapter() != null && bannerPages().getAdapter().getCount() > 0);
    }

    private ViewPager bannerPages() {
        // Takes the banner's first child as its ViewPager; the cast fails if the banner's layout
        // differs.
        return (ViewPager) home.banner.getChildAt(0);
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
    }

    private static void clickItem(AbsListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // The row view is built straight from the adapter, so the item listener fires even for
        // positions not yet laid out.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The activity the tap started. */
    private Intent started(Runnable tap) {
        // getNextStartedActivity removes the intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what was started before
        }
        tap.run();
        // Null when the tap started nothing, in which case the callers' assertions fail on the
        // null.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> activity, String resId, Intent intent) {
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(resId, intent.getStringExtra("resId"));
        // Picture-and-text resources must open the web page with the url extra "tw".
        if (activity == WebUrlActivity.class) {
            assertEquals("tw", intent.getStringExtra("url"));
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void guestLogInWithStoredUuidGivesTokenAndAccountInfoIsStored() throws Exception {
        server = TestSupport.startServer();
        // The device's guest account already holds a yearly plan on the server.
        prefs().putValue("uuid", "device-uuid-1");
        // Type 2 is the guest log-in, keyed by the same uuid that was stored in prefs for the app.
        String guest = "{\"param\":{\"type\":2,\"unionInfo\":\"device-uuid-1\",\"appId\":\"YOUR_WECHAT_APP_ID\"}}";
        String token = post(server, "user/login", null, guest).get("result").getAsString();
        TestSupport.grantPlan(server, token, "4");
        JsonObject account = post(server, "user/accountInformation", token, null).getAsJsonObject("result");

        start();
        // Level "4" appears only if the app's own guest log-in reached the account that was just
        // given the plan, which proves it sent the stored uuid.
        waitFor(() -> "4".equals(prefs().getValue("level", "")));
        assertEquals(account.get("dueTime").getAsString(), prefs().getValue("dueTime", ""));
        String appToken = (String) prefs().getValue("token", "");
        // Each log-in hands out a new token, yet both tokens resolve to the same account id.
        assertNotEquals(token, appToken);
        JsonObject answer = post(server, "user/accountInformation", appToken, null);
        assertEquals("0", answer.get("code").getAsString());
        assertEquals(account.get("id").getAsString(), answer.getAsJsonObject("result").get("id").getAsString());
    }

    @Test
    public void guestLogInWithoutStoredUuidSendsTheDevicesId() throws Exception {
        server = TestSupport.startServer();
        // create() runs alone so that uuid can be blanked before start and the later lifecycle
        // steps.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create();
        prefs().putValue("uuid", "");
        controller.start().postCreate(null).resume().visible();
        // A stored token shows that the guest log-in succeeded without a stored uuid; the server
        // accepting it with code "0" shows that the token is valid.
        waitFor(() -> !"".equals(prefs().getValue("token", "")));
        String token = (String) prefs().getValue("token", "");
        assertEquals("0", post(server, "user/accountInformation", token, null).get("code").getAsString());
    }

    @Test
    public void homeFillsFromServerAndTheRowsSwitchGridAndBlurb() throws Exception {
        server = TestSupport.startServer();
        startFilled();
        String base = TestSupport.baseUrl(server);
        // The banner's first picture and the covers are served by the course server and shown.
        assertEquals(3, bannerPages().getAdapter().getCount());
        View banner = bannerPages().getChildAt(0);
        View cover = home.grid_view.getChildAt(0).findViewById(R.id.img_sp);
        assertEquals(base + "img/banner1.png", TestSupport.glideModel(banner));
        assertEquals(base + "img/v1001.png", TestSupport.glideModel(cover));
        // Glide keeps its Request in the view's tag, so completion of both loads shows that the
        // server answered for the images.
        waitFor(() -> ((Request) banner.getTag()).isComplete() && ((Request) cover.getTag()).isComplete());
        View[] grids = {home.grid_view, home.grid_view1, home.grid_view2, home.grid_view3};
        int[] sizes = {5, 4, 6, 4};
        for (int i = 0; i < 4; i++) {
            assertEquals(sizes[i], ((AbsListView) grids[i]).getAdapter().getCount());
        }
        assertEquals(6, home.horizontalRecyclerView.getAdapter().getItemCount());
        assertEquals(5, home.spjx_listView.getAdapter().getCount());
        assertEquals("剪映第5课：添加背景音乐",
                text(home.spjx_listView.getAdapter().getView(0, null, home.spjx_listView), R.id.tv_name));

        View page = home.getView();
        int[] categories = {R.id.ll_xbbb, R.id.ll_rjjx, R.id.ll_gsgz, R.id.ll_jjskt};
        // The categories are clicked from the last to the first; after each click exactly grid k
        // is VISIBLE and the other three are GONE.
        for (int k : new int[]{3, 2, 1, 0}) {
            click(page.findViewById(categories[k]));
            for (int i = 0; i < 4; i++) {
                assertEquals(i == k ? View.VISIBLE : View.GONE, grids[i].getVisibility());
            }
        }

        // Each of the three buttons replaces both the title and the blurb text.
        click(page.findViewById(R.id.ll_rjjj));
        assertEquals("【递进学习】", home.tv_title.getText().toString());
        assertTrue(home.tv_context.getText().toString().startsWith("从简单操作到熟练运用"));
        click(page.findViewById(R.id.ll_zyjc));
        assertEquals("【变身剪辑大神】", home.tv_title.getText().toString());
        assertTrue(home.tv_context.getText().toString().startsWith("面向视频剪辑师"));
        click(page.findViewById(R.id.ll_dsjx));
        assertEquals("【精英课程】", home.tv_title.getText().toString());
        assertTrue(home.tv_context.getText().toString().startsWith("信息量庞大"));
    }

    @Test
    public void editorTabsEachShowTheFirstLessonOfTheirEditor() throws Exception {
        server = TestSupport.startServer();
        start();
        TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        String[] firstLessons = {"剪映第1课：认识界面", "爱剪辑快速：界面介绍", "快影新手：拍摄与导入", "VUE拍摄：分镜拍摄"};
        for (int i = 0; i < 4; i++) {
            tabs.getTabAt(i).select();
            // The lambda needs an effectively final copy of the loop index.
            int tab = i;
            // Each tab's page loads its lessons on its own, so each tab is awaited separately.
            waitFor(() -> firstLessons[tab].equals(shownLesson(tab)));
        }
    }

    /** The one lesson that the editor page at position shows, or null. */
    private String shownLesson(int position) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Pages are matched by their CLASS_TYPE argument, which is one more than the tab
            // position, and must already have a view.
            if (f instanceof CutTheHitFragment && f.getArguments().getInt(CutTheHitFragment.CLASS_TYPE) == position + 1
                    && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rv_node_list);
                NodeListAdapter adapter = (NodeListAdapter) list.getAdapter();
                // Exactly one lesson counts as loaded; anything else returns null, so waitFor
                // keeps polling.
                return adapter.getData().size() == 1 ? adapter.getData().get(0).getName() : null;
            }
        }
        return null;
    }

    @Test
    public void loggedInTapsOpenTheResource() throws Exception {
        server = TestSupport.startServer();
        // With a logged-in user, taps open the resource itself instead of NotLoginActivity.
        TestSupport.logIn(server, "wx_local_user_1");
        startFilled();
        // The first item of each course table is a video; the third of the first table is 图文.
        AbsListView[] grids = {home.grid_view, home.grid_view1, home.grid_view2, home.grid_view3};
        String[] firstIds = {"1001", "1005", "1027", "1021"};
        for (int i = 0; i < 4; i++) {
            AbsListView grid = grids[i];
            assertOpens(VideoDetailsActivity.class, firstIds[i], started(() -> clickItem(grid, 0)));
        }
        assertOpens(WebUrlActivity.class, "2001", started(() -> clickItem(home.grid_view, 2)));
        assertOpens(VideoDetailsActivity.class, "1005", started(() -> clickItem(home.spjx_listView, 0)));
        RecyclerView graphics = home.horizontalRecyclerView;
        // findViewHolderForAdapterPosition needs the list laid out; position 1 is resource 2002.
        assertOpens(WebUrlActivity.class, "2002",
                started(() -> graphics.findViewHolderForAdapterPosition(1).itemView.performClick()));
    }

    @Test
    public void loggedOutTapsOpenNotLogin() throws Exception {
        server = TestSupport.startServer();
        startFilled();
        // fl_ts is visible while nobody is logged in; LoginActivityTest checks that it turns GONE
        // after a log-in.
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());
        String notLogin = NotLoginActivity.class.getName();
        assertEquals(notLogin, started(() -> clickItem(home.grid_view, 0)).getComponent().getClassName());
        assertEquals(notLogin, started(() -> clickItem(home.grid_view3, 1)).getComponent().getClassName());
        assertEquals(notLogin, started(() -> clickItem(home.spjx_listView, 0)).getComponent().getClassName());
        RecyclerView graphics = home.horizontalRecyclerView;
        assertEquals(notLogin, started(() -> graphics.findViewHolderForAdapterPosition(0).itemView.performClick())
                .getComponent().getClassName());
    }

    @Test
    public void newerVersionShowsUpdateDialogWithTitleAndNotes() throws Exception {
        server = TestSupport.startServer();
        start();
        // The default server reports version 3.1.0, which is newer than the app's 3.0.0, so the
        // update dialog appears.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("3.1.0", text(dialog.getWindow().getDecorView(), R.id.update_title));
        assertEquals("1、新增学习时长统计\n2、优化视频播放体验\n3、修复部分已知问题",
                text(dialog.getWindow().getDecorView(), R.id.update_content));
        // The optional update keeps its cancel button and can be dismissed, and the download link
        // is stored under apkUrl.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.update_cancel).getVisibility());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(TestSupport.baseUrl(server) + "apk/app-3.1.0.apk", prefs().getValue("apkUrl", ""));
    }

    @Test
    public void updateOfTypeOneIsForced() throws Exception {
        // vType "1" marks the update as forced: the cancel button is gone and the dialog cannot be
        // cancelled.
        server = TestSupport.startServerWithVersion("vType", "1");
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.update_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void newestVersionShowsNoUpdateDialog() throws Exception {
        // A reported name equal to the app's 3.0.0 means no update is offered.
        server = TestSupport.startServerWithVersion("name", "3.0.0");
        startFilled();
        // A missing dialog needs a point to wait for; the stored isOpenMember flag serves as that
        // point before absence is asserted.
        waitFor(() -> "1".equals(prefs().getValue("isOpenMember", "")));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("", prefs().getValue("apkUrl", ""));
    }
}
