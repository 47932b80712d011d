/*
 * Opens VideoDetailsActivity with a resId and parentId against a CourseServer started for each
 * test, with a user logged in. It checks the lesson text, the player URL and thumbnail, and the
 * viewing history and learning time the server records. It also checks the note intent, the
 * recommendations, favouriting on screen and on the server, and an unknown resource. The tests
 * reach the server through the private post(), which sends this test's token, so both the activity
 * and the test act as the same user. open() returns only once the lesson name the server gives for
 * that resId is shown.
 */
package com.jalvivan.video.tutorials;

import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivan.video.R;
import com.jalvivan.video.TestSupport;
import com.jalvivan.video.adapter.RecommendAdapter;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.ui.activity.NoteToEditActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.view.CustomMedia.JZMediaExo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import cn.jzvd.JzvdStd;
import server.CourseServer;

/** VideoDetailsActivity started as CutTheHitFragment (resId, parentId) or the home page (resId as both) starts it. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailsActivityTest {

    private CourseServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Token of the user the app is logged in as; post() sends it so the server's history,
        // favourites and records belong to the same user.
        token = TestSupport.logIn(server, "wx_local_user_1");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheResourceSetsUpThePlayerAndReportsLearningTime() throws Exception {
        VideoDetailsActivity details = open("1001", "101");
        assertEquals("跟着视频一步步操作", text(details, R.id.tv_kcjs));
        assertEquals("收藏（30人气）", text(details, R.id.tv_sc_sum));
        JzvdStd player = details.findViewById(R.id.jzvdStd);
        String base = TestSupport.baseUrl(server);
        // Both URLs are built from the test server's base URL plus the resource id, e.g.
        // video/v1001.mp4 and img/v1001.png.
        assertEquals(base + "video/v1001.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(base + "img/v1001.png", TestSupport.glideModel(player.thumbImageView));
        assertEquals(View.VISIBLE, player.startButton.getVisibility());
        // Retry switches the player's media interface to JZMediaExo and keeps the same URL.
        player.mRetryBtn.performClick();
        assertTrue(player.mediaInterface instanceof JZMediaExo);
        assertEquals(base + "video/v1001.mp4", player.jzDataSource.getCurrentUrl());

        // The history list shows 1001 first only after the activity has reported the view, so the
        // test polls until it does.
        waitFor(() -> "1001".equals(firstId(post("user/gklsList", "{\"pageNum\":1,\"pageSize\":10}"))));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Asks for today's learning record between 00:00:00 and 23:59:59 today; the first day's
        // value is the seconds recorded for this visit.
        JsonObject days = post("user/statisticalLearningRecord",
                "{\"param\":{\"startTime\":\"" + today + " 00:00:00\",\"endTime\":\"" + today + " 23:59:59\"}}");
        int seconds = days.getAsJsonArray("list").get(0).getAsJsonObject().get("value").getAsInt();
        // The recorded time must fall in the range 180 to 189 seconds.
        assertTrue("seconds " + seconds, seconds >= 180 && seconds < 190);

        details.findViewById(R.id.ll_bj).performClick();
        Intent note = shadowOf(details).getNextStartedActivity();
        assertEquals(NoteToEditActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("1001", note.getStringExtra("resId"));
        // The note screen gets the lesson's id and its full name, not the text of the tv_kcxq
        // view.
        assertEquals("剪映第1课：认识界面", note.getStringExtra("resName"));
    }

    @Test
    public void recommendsAtMostFiveDifferentLessonsOfTheParentAndATapLoadsInPlace() throws Exception {
        VideoDetailsActivity details = open("1001", "101");
        RecyclerView list = details.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        Set<String> ids = new HashSet<>();
        for (VideoCourseBean bean : recommendations(list)) {
            int id = Integer.parseInt(bean.getId());
            // Every recommended lesson belongs to parent 101 (ids 1001 to 1010), and the set holds
            // five different ids.
            assertTrue(bean.getId(), id >= 1001 && id <= 1010);
            ids.add(bean.getId());
        }
        assertEquals(5, ids.size());

        // Opened as the home page and 我的分享 open it: the lesson's own id as parentId.
        VideoDetailsActivity few = open("1041", "1041");
        RecyclerView fewList = few.findViewById(R.id.rv_list);
        // Lesson 1041 has only three recommendations; settling lays out their rows so getChildAt
        // can click one.
        waitFor(() -> fewList.getAdapter().getItemCount() == 3);
        TestSupport.settle();
        VideoCourseBean tapped = recommendations(fewList).get(2);
        fewList.getChildAt(2).performClick();
        waitFor(() -> tapped.getName().equals(text(few, R.id.tv_kcxq)));
        JzvdStd player = few.findViewById(R.id.jzvdStd);
        assertTrue(player.jzDataSource.getCurrentUrl().toString().endsWith("video/v" + tapped.getId() + ".mp4"));
        // The tap loads the lesson in place: the name and the video URL change and no other
        // activity is started.
        assertNull(shadowOf(few).getNextStartedActivity());
    }

    @Test
    public void favouriteFollowsTheCountAndTheServerAgreesOnReload() throws Exception {
        VideoDetailsActivity details = open("1001", "101");
        details.findViewById(R.id.ll_sc).performClick();
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏（31人气）", text(details, R.id.tv_sc_sum));
        JsonObject info = post("course/getResInformation?resId=1001", null).getAsJsonObject("result");
        // starType 1 and starTimes 31 on the server match the 31 on screen, so the count shown
        // follows the server and is not just a local increment.
        assertEquals(1, info.get("starType").getAsInt());
        assertEquals(31, info.get("starTimes").getAsInt());

        // A recommended lesson that is not a favourite loads unmarked, so a tap favourites it.
        RecyclerView list = details.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        TestSupport.settle();
        // Avoids clicking 1001 itself: if it is first in the list, take index 1, otherwise index
        // 0.
        int other = "1001".equals(recommendations(list).get(0).getId()) ? 1 : 0;
        VideoCourseBean lesson = recommendations(list).get(other);
        list.getChildAt(other).performClick();
        waitFor(() -> lesson.getName().equals(text(details, R.id.tv_kcxq)));
        ImageView mark = details.findViewById(R.id.img_sc);
        // sp_sc is the unmarked image, so the newly loaded lesson was not left showing 1001's
        // favourite state.
        assertEquals(R.mipmap.sp_sc, shadowOf(mark.getDrawable()).getCreatedFromResId());
        int toasts = ShadowToast.shownToastCount();
        details.findViewById(R.id.ll_sc).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        // Removes this favourite on the server, so only 1001 remains and the final scList check
        // can expect an empty list.
        post("user/enshrine", "{\"param\":{\"courseId\":\"" + lesson.getId() + "\",\"starType\":2}}");

        VideoDetailsActivity reloaded = open("1001", "101");
        // A freshly opened activity shows 31, read back from the server.
        assertEquals("收藏（31人气）", text(reloaded, R.id.tv_sc_sum));
        reloaded.findViewById(R.id.ll_sc).performClick();
        waitFor(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏（30人气）", text(reloaded, R.id.tv_sc_sum));
        assertEquals(0, post("user/scList", "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("list").size());
    }

    @Test
    public void unknownResourceToastsTheServersMessage() throws Exception {
        Intent intent = new Intent(TestSupport.app(), VideoDetailsActivity.class)
                .putExtra("resId", "9999").putExtra("parentId", "101");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        waitFor(() -> "资源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no lesson shown, share, favourite and note do nothing.
        for (int id : new int[]{R.id.ll_sc, R.id.ll_bj, R.id.ll_fx}) {
            details.findViewById(id).performClick();
            TestSupport.settle(); // ButterKnife's click debouncing resets on the next loop
        }
        // None of the three taps started anything, and the latest toast is still the server's
        // message.
        assertNull(shadowOf(details).getNextStartedActivity());
        assertEquals("资源不存在", ShadowToast.getTextOfLatestToast());
    }

    private VideoDetailsActivity open(String resId, String parentId) throws Exception {
        Intent intent = new Intent(TestSupport.app(), VideoDetailsActivity.class)
                .putExtra("resId", resId).putExtra("parentId", parentId);
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        String name = post("course/getResInformation?resId=" + resId, null)
                .getAsJsonObject("result").get("name").getAsString();
        // Waits until tv_kcxq shows the name the server holds for resId, so callers see a loaded
        // lesson and not a blank screen.
        waitFor(() -> name.equals(text(details, R.id.tv_kcxq)));
        return details;
    }

    private JsonObject post(String path, String json) {
        try {
            return TestSupport.post(server, path, token, json);
        } catch (Exception e) {
            // Wraps checked exceptions so the lambdas given to waitFor can call post.
            throw new AssertionError(e);
        }
    }

    private static String firstId(JsonObject answer) {
        // Returns null for an empty list, so waitFor keeps polling instead of failing on the first
        // poll.
        return answer.getAsJsonArray("list").size() == 0 ? null
                : answer.getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<VideoCourseBean> recommendations(RecyclerView list) {
        return ((RecommendAdapter) list.getAdapter()).getData();
    }
}
