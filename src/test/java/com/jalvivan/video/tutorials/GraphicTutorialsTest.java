/*
 * Tests the 图文 tab of MainActivity and the NodeListActivity its tiles open, against a CourseServer
 * started for each test. Each tile starts NodeListActivity with a parentId in tile order, its
 * title and the type "tw". The node list loads ten nodes per page: a pull down refreshes and a
 * pull up loads more, and a failed load is asked for again on the next pull. Tapping a node opens
 * WebUrlActivity, VipActivity or NotLoginActivity, depending on login, isOpenMember and the stored
 * level and dueTime. The helpers start the 剪映 list, read an item and tap a row.
 */
package com.jalvivan.video.tutorials;

import static com.jalvivan.video.TestSupport.pull;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.TestSupport;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.NodeListActivity;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.VipActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.CourseServer;

/** The 图文 tutorials tab (GraphicTuFragment) and the NodeListActivity it opens. */
@RunWith(RobolectricTestRunner.class)
public class GraphicTutorialsTest {

    private CourseServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tilesOpenTheirEditorsNodesPagedAndANodeOpensItsPage() throws Exception {
        // The plan is granted on the server before MainActivity starts; the app learns level 9 in
        // the background, which is why the test later waits for it in prefs.
        TestSupport.grantPlan(server, TestSupport.logIn(server, "wx_local_user_1"), "9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.l_zh).performClick();
        TestSupport.settle();
        // Clears whatever MainActivity started while setting up, so each getNextStartedActivity
        // below returns the intent of the tile just clicked.
        shadowOf(main).clearNextStartedActivities();
        int[] tiles = {R.id.rl_jy, R.id.rl_ajj, R.id.rl_ky, R.id.rl_vue};
        String[] titles = {"剪映", "爱剪辑", "快影", "VUE"};
        Intent jy = null;
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            TestSupport.settle();
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(NodeListActivity.class.getName(), open.getComponent().getClassName());
            // Example: the third tile, rl_ky, is at i = 2 and must send parentId "3" and title 快影.
            assertEquals(String.valueOf(i + 1), open.getStringExtra("parentId"));
            assertEquals(titles[i], open.getStringExtra("title"));
            assertEquals("tw", open.getStringExtra("type"));
            // Keeps only the first tile's intent (剪映, parentId "1") to open its node list below.
            jy = jy == null ? open : jy;
        }
        // The node list is built only after level 9 reaches prefs, so the final tap opens the page
        // and is not sent to VipActivity or NotLoginActivity.
        waitFor(() -> "9".equals(TestSupport.prefs().getValue("level", "")));

        NodeListActivity nodes = Robolectric.buildActivity(NodeListActivity.class, jy).setup().get();
        assertEquals("剪映", ((TextView) nodes.findViewById(R.id.title_middle_text)).getText().toString());
        waitFor(() -> nodes.listView.getAdapter().getCount() == 10);
        assertEquals("剪映下载安装", item(nodes, 0).getName());
        pull(nodes.smoothRefreshLayout, false);
        // Paging: the first page gives 10 nodes and the second gives 3 more, 13 in all; the third
        // pull finds nothing, toasts, and leaves the count at 13.
        waitFor(() -> nodes.listView.getAdapter().getCount() == 13);
        assertEquals("2013", item(nodes, 12).getId());
        pull(nodes.smoothRefreshLayout, false);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, nodes.listView.getAdapter().getCount());

        tap(nodes, 12);
        Intent page = shadowOf(nodes).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        // The "url" extra carries the list's type "tw", not an address, and resId carries the
        // tapped node's id.
        assertEquals("tw", page.getStringExtra("url"));
        assertEquals("2013", page.getStringExtra("resId"));
    }

    @Test
    public void withMembershipOnANodeNeedsAValidPlan() throws Exception {
        TestSupport.logIn(server, "wx_local_user_1");
        // isOpenMember "1" turns on the plan check; this user is logged in but has no plan, so the
        // first tap goes to VipActivity for a result.
        TestSupport.prefs().putValue("isOpenMember", "1");
        NodeListActivity nodes = startNodeList();
        tap(nodes, 0);
        ShadowActivity.IntentForResult vip = shadowOf(nodes).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertTrue(vip.intent.getBooleanExtra("xj", false));

        // VipActivity answers the plan just bought.
        Intent bought = new Intent().putExtra("level", "4").putExtra("dueTime", "2099-01-01 00:00:00");
        // Request code 10 with level 4 and a far dueTime is what VipActivity returns after a
        // purchase; the same tap then reaches WebUrlActivity, so the result updated what the check
        // reads.
        shadowOf(nodes).receiveResult(vip.intent, 10, bought);
        tap(nodes, 0);
        assertEquals(WebUrlActivity.class.getName(),
                shadowOf(nodes).getNextStartedActivity().getComponent().getClassName());

        TestSupport.prefs().putValue("level", "2");
        // A level with a dueTime in the past: a new list sends the tap to VipActivity, so an
        // expired plan counts as no plan.
        TestSupport.prefs().putValue("dueTime", "2000-01-01 00:00:00");
        NodeListActivity expired = startNodeList();
        tap(expired, 0);
        assertEquals(VipActivity.class.getName(),
                shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nodeTapWhenLoggedOutOpensNotLogin() throws Exception {
        // No logIn call in this test, so the tap finds no user and NotLoginActivity opens.
        NodeListActivity nodes = startNodeList();
        tap(nodes, 0);
        assertEquals(NotLoginActivity.class.getName(),
                shadowOf(nodes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRefreshToastsAndStopsSoTheNextPullReloads() throws Exception {
        NodeListActivity nodes = startNodeList();
        // A failed load-more is asked for again.
        TestSupport.offline();
        // The load-more fails while offline; the pull after coming back online yields exactly 13
        // items, so the failed attempt did not skip the second page.
        pull(nodes.smoothRefreshLayout, false);
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.online(server);
        pull(nodes.smoothRefreshLayout, false);
        waitFor(() -> nodes.listView.getAdapter().getCount() == 13);

        // The port is kept so the restarted server listens at the same address the app already
        // uses.
        int port = server.getPort();
        server.stop();
        // Back at the top, the next pull down counts as a refresh and not a load-more.
        nodes.listView.setSelection(0);
        TestSupport.settle();
        int toasts = ShadowToast.shownToastCount();
        pull(nodes.smoothRefreshLayout, true);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        TestSupport.settle();
        // A failed refresh empties both the adapter and the shown rows, rather than keeping the
        // old page.
        assertEquals(0, nodes.listView.getAdapter().getCount());
        assertEquals(0, nodes.listView.getChildCount());

        // Same port and data file as before; the next refresh starts over and shows the first page
        // of 10.
        server = CourseServer.start("127.0.0.1", port, new File("stubs/server/data.json"));
        pull(nodes.smoothRefreshLayout, true);
        waitFor(() -> nodes.listView.getAdapter().getCount() == 10);
    }

    /** NodeListActivity as the 剪映 tile opens it, with its first page shown. */
    private static NodeListActivity startNodeList() throws Exception {
        Intent intent = new Intent(TestSupport.app(), NodeListActivity.class)
                .putExtra("parentId", "1").putExtra("title", "剪映").putExtra("type", "tw");
        NodeListActivity nodes = Robolectric.buildActivity(NodeListActivity.class, intent).setup().get();
        // Waits for the first page and settles, so the rows exist before callers tap or pull.
        waitFor(() -> nodes.listView.getAdapter().getCount() == 10);
        TestSupport.settle();
        return nodes;
    }

    private static VideoCourseBean item(NodeListActivity nodes, int position) {
        return (VideoCourseBean) nodes.listView.getAdapter().getItem(position);
    }

    private static void tap(NodeListActivity nodes, int position) {
        ListView list = nodes.listView;
        // Builds the row view itself and passes the position as the id too, because
        // performItemClick does not build a view and the listener gets exactly these arguments.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
