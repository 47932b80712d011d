/*
 * Robolectric tests of MyCollectionActivity against a CourseServer. A user is logged in during
 * setUp, and favourites are posted straight to the server before the activity starts. Helpers read
 * the adapter's row count, bind a row fresh to read its name, and check a row's tick mark.
 * serverFavourites re-queries the server to prove that deletions reached it. Tests drive paging by
 * pulling the refresh layout, switch the network off and back on through TestSupport, and toggle
 * manage mode with the title's right text.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.logIn;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.pull;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.jalvivan.video.ui.activity.MyCollectionActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CourseServer;

/** MyCollectionActivity: the user's favourites from the server, paging, manage mode and row taps. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

    private CourseServer server;
    private String token;
    private MyCollectionActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = logIn(server, "wx_collection");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Favourites these resources on the server, in this order (the list shows the newest first). */
    private void favourite(String... ids) throws Exception {
        for (String id : ids) {
            // Each call favourites one id with starType 1. The call order sets the list order,
            // newest first.
            post(server, "user/enshrine", token, "{\"param\":{\"courseId\":\"" + id + "\",\"starType\":1}}");
        }
    }

    private List<String> serverFavourites() throws Exception {
        // A pageSize of 100 returns every favourite in one request, whatever page size the
        // activity uses. The ids come back newest first.
        JsonArray list = post(server, "user/scList", token, "{\"pageNum\":1,\"pageSize\":100}").getAsJsonArray("list");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : list) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private void start() throws Exception {
        activity = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        TestSupport.settle();
    }

    private int rows() {
        return activity.mRecyclerView.getAdapter().getItemCount();
    }

    private View row(int position) {
        // Idling first runs pending layout passes. findViewHolderForAdapterPosition returns null
        // for a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name a row at this position shows (bound afresh, so it need not be on screen). */
    @SuppressWarnings("unchecked")
    private String name(int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = activity.mRecyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.mRecyclerView, 0);
        // Binding a new holder reads the data at the position even when that row is off screen,
        // where row() would fail.
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    private boolean ticked(int position) {
        View mark = row(position).findViewById(R.id.img_xz);
        // A row counts as ticked only when its mark is both visible and selected. Outside manage
        // mode the mark is hidden even if it stays selected.
        return mark.getVisibility() == View.VISIBLE && mark.isSelected();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void favouritesArePagedWithLoadMoreAndRefresh() throws Exception {
        // Twelve favourites with 2001 posted last, so 2001 is the newest and sits at row 0. The
        // first page holds 10.
        favourite("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "2001");
        start();
        waitFor(() -> rows() == 10);
        assertEquals(nameOfResource("2001"), name(0));
        assertEquals(View.VISIBLE, view(R.id.title_right_text).getVisibility());
        assertEquals("管理", ((TextView) view(R.id.title_right_text)).getText().toString());

        // Pulling with false loads the next page: the rows grow from 10 to 12, and the oldest
        // favourite, 1001, ends at index 11.
        pull(activity.mRefreshLayout, false);
        waitFor(() -> rows() == 12);
        assertEquals(nameOfResource("1001"), name(11));
        // A further load-more has nothing left to fetch: it only toasts, and the count stays 12.
        pull(activity.mRefreshLayout, false);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows());

        // 1012 is added after the list was loaded, so it can only appear after a refresh.
        favourite("1012");
        String newest = nameOfResource("1012");
        activity.mRecyclerView.scrollBy(0, -100000); // back to the top, where a pull refreshes
        // A refresh starts again from the first page: 10 rows, with the new favourite first.
        pull(activity.mRefreshLayout, true);
        waitFor(() -> rows() == 10 && newest.equals(name(0)));
    }

    @Test
    public void failedLoadMoreIsAskedAgainAndAFailedRefreshEmptiesTheList() throws Exception {
        favourite("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010", "1011", "2001");
        start();
        waitFor(() -> rows() == 10);
        // While offline, load-more fails with a toast. Back online, the same request brings rows
        // 11–12, so the failed attempt did not advance the page.
        TestSupport.offline();
        pull(activity.mRefreshLayout, false);
        waitFor(() -> "网络请求失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.online(server);
        pull(activity.mRefreshLayout, false);
        waitFor(() -> rows() == 12);

        // While a refresh waits for its answer, the rows it cleared are no longer shown.
        activity.mRecyclerView.scrollBy(0, -100000);
        TestSupport.settle(); // the rows' pictures load
        // A local socket that accepts connections but never answers. course.server.url is pointed
        // at it, so the refresh stays waiting.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("course.server.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            pull(activity.mRefreshLayout, true);
            TestSupport.settle();
            // No child views while the refresh waits shows that the cleared rows left the screen,
            // not only the data.
            assertEquals(0, activity.mRecyclerView.getChildCount());
        }
    }

    private String nameOfResource(String id) throws Exception {
        // Names are taken from the server's resource information, so the expected row text is
        // never hard-coded.
        return post(server, "course/getResInformation?resId=" + id, token, null).getAsJsonObject("result").get("name").getAsString();
    }

    @Test
    public void noFavouritesShowTheEmptyState() throws Exception {
        start();
        // With no favourites, the empty layout replaces the refresh layout and the manage button
        // is hidden.
        waitFor(() -> activity.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.mRefreshLayout.getVisibility());
        assertEquals("我的收藏为空，赶快去收藏吧", activity.tv_context.getText().toString());
        assertEquals(View.GONE, view(R.id.title_right_text).getVisibility());
    }

    @Test
    public void manageModeDeletesTheTickedRowsOnTheServer() throws Exception {
        favourite("1001", "1002", "1003");
        start();
        waitFor(() -> rows() == 3);

        // Entering manage mode shows the bottom bar and a tick mark on every row, none of them
        // ticked.
        click(view(R.id.title_right_text));
        assertEquals(View.VISIBLE, activity.rl_gl.getVisibility());
        assertFalse(ticked(0));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.img_xz).getVisibility());
        // Delete with nothing ticked only toasts.
        click(view(R.id.tv_del));
        assertEquals("请选择需要删除的内容", ShadowToast.getTextOfLatestToast());

        // The list is 1003, 1002, 1001, so row 1 is 1002. Deleting it leaves 1003 and 1001 on the
        // server.
        click(row(1));
        assertTrue(ticked(1));
        click(view(R.id.tv_del));
        waitFor(() -> rows() == 2);
        assertEquals(Arrays.asList("1003", "1001"), serverFavourites());

        // img_qx ticks every row. Deleting them all empties the list and the server's favourites,
        // and shows the empty state.
        click(activity.img_qx);
        assertTrue(ticked(0) && ticked(1));
        click(view(R.id.tv_del));
        waitFor(() -> activity.custom_null_layout.getVisibility() == View.VISIBLE);
        assertEquals(0, rows());
        assertTrue(serverFavourites().isEmpty());
    }

    @Test
    public void backLeavesManageModeAndDropsTheTicks() throws Exception {
        favourite("1001", "1002");
        start();
        waitFor(() -> rows() == 2);
        click(view(R.id.title_right_text));
        click(row(0));
        assertTrue(ticked(0));

        // The first Back in manage mode leaves manage mode instead of finishing, and hides the
        // marks.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.rl_gl.getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.img_xz).getVisibility());

        // Back in manage mode nothing is ticked, so nothing is deleted.
        click(view(R.id.title_right_text));
        assertFalse(ticked(0));
        // The ticks were cleared on leaving, so after re-entering, delete only toasts.
        click(view(R.id.tv_del));
        assertEquals("请选择需要删除的内容", ShadowToast.getTextOfLatestToast());
        // Settling gives any stray delete time to reach the server before the favourites are
        // re-read.
        TestSupport.settle();
        assertEquals(Arrays.asList("1002", "1001"), serverFavourites());

        // After manage mode is left through the title toggle, Back finishes the activity.
        click(view(R.id.title_right_text));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rowOpensTheVideoOrThePicturePage() throws Exception {
        favourite("1001", "2001");
        start();
        waitFor(() -> rows() == 2);

        // The list is 2001, 1001, so row 1 is the video 1001. It opens VideoDetailsActivity with
        // its resId and parentId "101", while row 0 (2001) opens WebUrlActivity with url "tw".
        click(row(1));
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1001", video.getStringExtra("resId"));
        assertEquals("101", video.getStringExtra("parentId"));

        click(row(0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("tw", page.getStringExtra("url"));
        assertEquals("2001", page.getStringExtra("resId"));
    }
}
