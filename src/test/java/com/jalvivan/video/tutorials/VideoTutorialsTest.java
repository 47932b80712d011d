/*
 * Tests the video tab: MainActivity's VideoJcFragment and the CutTheHitFragment pages inside it,
 * against a CourseServer started for each test. openVideoTab builds MainActivity, opens the tab
 * and returns the 剪映 page's view. The tests then use that page's category list (rv_list), lesson
 * list (rv_node_list) and refresh layout. Tapping a category loads its lessons, pulls page through
 * them or refresh them, and tapping a lesson opens VideoDetailsActivity, or NotLoginActivity when
 * no one is logged in. findText searches the shown views for an exact text.
 */
package com.jalvivan.video.tutorials;

import static com.jalvivan.video.TestSupport.pull;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvivan.video.R;
import com.jalvivan.video.TestSupport;
import com.jalvivan.video.bean.VideoCourseBean;
import com.jalvivan.video.adapter.NodeListAdapter;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.fragment.CutTheHitFragment;
import com.jalvivan.video.ui.fragment.VideoJcFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.CourseServer;

/** The video tutorials tab (VideoJcFragment with its CutTheHitFragments). */
@RunWith(RobolectricTestRunner.class)
public class VideoTutorialsTest {

    private CourseServer server;
    /**
     * Set by openVideoTab; tests read the activities it started from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoTabShowsCategoriesAndLessonsAndOpensALesson() throws Exception {
        TestSupport.logIn(server, "wx_local_user_1");
        View page = openVideoTab();
        RecyclerView lessons = page.findViewById(R.id.rv_node_list);
        waitFor(() -> lessons.getAdapter().getItemCount() == 10);
        assertNotNull(findText(lessons, "剪映第1课：认识界面"));
        RecyclerView categories = page.findViewById(R.id.rv_list);
        assertNotNull(findText(categories, "剪映基础入门"));

        // Choosing 剪映进阶技巧 replaces the ten lessons with that category's five, starting at 1027.
        findText(categories, "剪映进阶技巧").performClick();
        waitFor(() -> lessons.getAdapter().getItemCount() == 5);
        assertEquals("1027", lessonIds(lessons).get(0));

        shadowOf(main).clearNextStartedActivities();
        lessons.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1027", next.getStringExtra("resId"));
        // parentId is the chosen category's id (102), not the tab's.
        assertEquals("102", next.getStringExtra("parentId"));
    }

    @Test
    public void loadMoreAppendsPagesUntilTheLastThenACategoryTapStartsAgain() throws Exception {
        View page = openVideoTab();
        RecyclerView lessons = page.findViewById(R.id.rv_node_list);
        View refresh = page.findViewById(R.id.smoothRefreshLayout);
        waitFor(() -> lessons.getAdapter().getItemCount() == 10);

        pull(refresh, false);
        waitFor(() -> lessons.getAdapter().getItemCount() == 20);
        pull(refresh, false);
        // Pages of ten: 10, 20, then 26 once the last page adds 6, with ids running 1001 to 1026.
        waitFor(() -> lessons.getAdapter().getItemCount() == 26);
        List<String> ids = lessonIds(lessons);
        assertEquals("1001", ids.get(0));
        assertEquals("1026", ids.get(25));
        pull(refresh, false);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(26, lessons.getAdapter().getItemCount());

        findText(page.findViewById(R.id.rv_list), "剪映进阶技巧").performClick();
        // A category tap starts again from that category's first page instead of adding to the 26
        // lessons.
        waitFor(() -> lessons.getAdapter().getItemCount() == 5);
        assertEquals("1027", lessonIds(lessons).get(0));
    }

    @Test
    public void pullToRefreshReloadsTheChosenCategory() throws Exception {
        String token = TestSupport.logIn(server, "wx_local_user_1");
        View page = openVideoTab();
        RecyclerView lessons = page.findViewById(R.id.rv_node_list);
        waitFor(() -> lessons.getAdapter().getItemCount() == 10);
        findText(page.findViewById(R.id.rv_list), "剪映进阶技巧").performClick();
        waitFor(() -> lessons.getAdapter().getItemCount() == 5);
        // 1027 starts at 15; the favourite posted on the server then shows as 16 after a refresh,
        // which keeps the chosen category.
        assertEquals(15, lessonsData(lessons).get(0).getStarTimes());

        TestSupport.post(server, "user/enshrine", token, "{\"param\":{\"courseId\":\"1027\",\"starType\":1}}");
        pull(page.findViewById(R.id.smoothRefreshLayout), true);
        waitFor(() -> lessonsData(lessons).get(0).getStarTimes() == 16);
        assertEquals(5, lessons.getAdapter().getItemCount());
        assertEquals("1027", lessonIds(lessons).get(0));
        // Load-more asks for the chosen category's next page, which it does not have.
        pull(page.findViewById(R.id.smoothRefreshLayout), false);
        waitFor(() -> "暂无更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1027", lessonIds(lessons).get(0));

        // The chosen category is gone from the server: a refresh chooses the first one.
        CourseServer fewer = TestSupport.startServerWith(data -> data.getAsJsonArray("nodes").remove(1)); // 102 剪映进阶技巧
        try {
            // Scrolling far past the top puts the list at its start, so the pull counts as a
            // refresh.
            lessons.scrollBy(0, -100000);
            pull(page.findViewById(R.id.smoothRefreshLayout), true);
            waitFor(() -> lessons.getAdapter().getItemCount() == 10);
            assertEquals("1001", lessonIds(lessons).get(0));
            // The first category is both loaded and marked selected, and the removed one is no
            // longer listed.
            assertTrue(findText(page.findViewById(R.id.rv_list), "剪映基础入门").isSelected());
            assertNull(findText(page.findViewById(R.id.rv_list), "剪映进阶技巧"));
        } finally {
            fewer.stop();
        }
    }

    @Test
    public void lessonTapWhenLoggedOutOpensNotLogin() throws Exception {
        View page = openVideoTab();
        RecyclerView lessons = page.findViewById(R.id.rv_node_list);
        waitFor(() -> lessons.getAdapter().getItemCount() == 10);
        shadowOf(main).clearNextStartedActivities();
        lessons.getChildAt(0).performClick();
        assertEquals(NotLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the video tab of a fresh MainActivity; answers the view of its first (剪映) page. */
    private View openVideoTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.l_message).performClick();
        TestSupport.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoJcFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // The CLASS_TYPE argument equal to 1 picks the 剪映 page among the tab's child
                    // fragments.
                    if (child.getArguments().getInt(CutTheHitFragment.CLASS_TYPE) == 1) {
                        return child.getView();
                    }
                }
            }
        }
        // Fails the test when the tab shows no 剪映 page.
        throw new AssertionError("no 剪映 page");
    }

    private static List<VideoCourseBean> lessonsData(RecyclerView lessons) {
        return ((NodeListAdapter) lessons.getAdapter()).getData();
    }

    private static List<String> lessonIds(RecyclerView lessons) {
        List<String> ids = new java.util.ArrayList<>();
        for (VideoCourseBean bean : lessonsData(lessons)) {
            ids.add(bean.getId());
        }
        return ids;
    }

    /**
     * Depth-first: returns the first TextView whose text matches exactly, or null, so callers can
     * also assert that a text is absent.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Only attached children are searched, so items a RecyclerView has not laid out are not
        // found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
