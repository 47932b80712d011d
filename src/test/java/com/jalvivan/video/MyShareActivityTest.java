/*
 * Drives MyShareActivity against a new course server for each test. Before the activity is built,
 * the logged-in user's shares and learning-time reports are posted straight to the server. Helpers
 * read the grid's adapter to count rows and to bind a cell and read its name. Expected names come
 * from the server's resource info for an id, not from literals. The tests cover ten-row paging of
 * shares, load-more and refresh failures while offline, the viewing-history list, and the empty
 * state of both list types.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.logIn;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.pull;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.jalvivan.video.ui.activity.MyShareActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

/** MyShareActivity: "fx" = what the user shared, "xxls" = viewing history, both from the server. */
@RunWith(RobolectricTestRunner.class)
public class MyShareActivityTest {

    /**
     * Replaced in setUp for every test, so no shares or history carry over between tests.
     */
    private CourseServer server;
    private String token;
    private MyShareActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = logIn(server, "wx_share");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The "type" extra picks which list the activity shows, "fx" or "xxls". setup() runs the
     * activity through create, start and resume, but the list request's answer only lands once
     * waitFor idles the main looper.
     */
    private void start(String type) {
        Intent intent = new Intent(TestSupport.app(), MyShareActivity.class).putExtra("type", type);
        activity = Robolectric.buildActivity(MyShareActivity.class, intent).setup().get();
    }

    private int rows() {
        // Counts adapter items, not laid-out children, so rows scrolled off screen still count.
        return activity.gridView_with_grid.getAdapter().getCount();
    }

    private String name(int position) {
        ListAdapter adapter = activity.gridView_with_grid.getAdapter();
        // A null convertView makes the adapter inflate a new cell, so any position can be read
        // whether or not it is on screen.
        View cell = adapter.getView(position, null, activity.gridView_with_grid);
        return ((TextView) cell.findViewById(R.id.tv_name)).getText().toString();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.title_middle_text)).getText().toString();
    }

    private String resourceName(String id) throws Exception {
        // Asks the server for the resource's own name, so the expected grid text follows data.json
        // instead of being hard-coded.
        return post(server, "course/getResInformation?resId=" + id, token, null).getAsJsonObject("result").get("name").getAsString();
    }

    @Test
    public void sharesArePagedNewestFirst() throws Exception {
        // Eleven shares (1001 to 1011) are one more than a first page of ten, so the second page
        // holds exactly one row.
        for (int id = 1001; id <= 1011; id++) {
            post(server, "user/share", token, "{\"param\":{\"resId\":\"" + id + "\"}}");
        }
        // A learning-time report, which must not show up among the shares.
        post(server, "user/learningTime", token, "{\"param\":{\"courseId\":\"1020\",\"costTime\":30}}");
        start("fx");
        assertEquals("我的分享", title());
        waitFor(() -> rows() == 10);
        // 1011 was shared last, so newest-first puts it at row 0.
        assertEquals(resourceName("1011"), name(0));

        // An upward pull loads the next page. 1001, the oldest share, becomes the eleventh row at
        // index 10.
        pull(activity.mRefreshLayout, false);
        waitFor(() -> rows() == 11);
        assertEquals(resourceName("1001"), name(10));
        pull(activity.mRefreshLayout, false);
        // A third page is empty, so the activity reports no more data and the row count stays at
        // 11.
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, rows());
    }

    @Test
    public void failedLoadMoreIsAskedAgainAndAFailedRefreshEmptiesTheGrid() throws Exception {
        for (int id = 1001; id <= 1011; id++) {
            post(server, "user/share", token, "{\"param\":{\"resId\":\"" + id + "\"}}");
        }
        start("fx");
        waitFor(() -> rows() == 10);
        // While offline the load-more request fails. Back online, the same pull yields the
        // eleventh row, so the failed page was not counted as loaded.
        TestSupport.offline();
        pull(activity.mRefreshLayout, false);
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.online(server);
        pull(activity.mRefreshLayout, false);
        waitFor(() -> rows() == 11);

        TestSupport.offline();
        // Scrolls the grid back to its top so that the downward pull counts as a refresh.
        activity.gridView_with_grid.setSelection(0);
        TestSupport.settle();
        // The count is taken before the pull so that any new toast ends the wait, even one whose
        // text matches an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        pull(activity.mRefreshLayout, true);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        TestSupport.settle();
        // After the failed refresh the grid shows no rows at all, not the ten it had before.
        assertEquals(0, activity.gridView_with_grid.getChildCount());
    }

    @Test
    public void historyListsWhatLearningTimeWasReportedFor() throws Exception {
        // Two courses get learning time, with 2002 reported last. The share of 1005 must not
        // appear in the history.
        post(server, "user/learningTime", token, "{\"param\":{\"courseId\":\"1003\",\"costTime\":30}}");
        post(server, "user/learningTime", token, "{\"param\":{\"courseId\":\"2002\",\"costTime\":30}}");
        post(server, "user/share", token, "{\"param\":{\"resId\":\"1005\"}}");
        start("xxls");
        assertEquals("观看历史", title());
        waitFor(() -> rows() == 2);
        // Newest first: 2002 is at row 0 and 1003 at row 1.
        assertEquals(resourceName("2002"), name(0));
        assertEquals(resourceName("1003"), name(1));
    }

    @Test
    public void emptyListsShowTheirEmptyState() throws Exception {
        // The new user has no shares or history, so the empty layout replaces the refresh layout,
        // with a message for each type.
        start("fx");
        waitFor(() -> activity.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.mRefreshLayout.getVisibility());
        assertEquals("我的分享为空，赶快去分享吧", activity.tv_context.getText().toString());

        // Reassigns the activity field, so the helpers and the checks below read the "xxls"
        // instance.
        start("xxls");
        waitFor(() -> activity.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals("我的观看历史为空，赶快去学习吧", activity.tv_context.getText().toString());
    }
}
