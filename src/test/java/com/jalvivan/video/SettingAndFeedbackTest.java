/*
 * Checks HelpFeedbackActivity against a new course server per test. Submitted feedback is read
 * back by reflection from the server's private list. A filled form must be stored with its content
 * and contact, then confirmed by a toast and close the screen. Whitespace-only content must be
 * refused at once, with nothing sent and the screen left open.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.logIn;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalvivan.video.ui.activity.HelpFeedbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import server.CourseServer;

/** HelpFeedbackActivity sends feedback to the server (SettingActivity's log-out is in MineFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingAndFeedbackTest {

    private CourseServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The feedback the server stored: {userId, content, contact, time} each (it has no API to read them back). */
    @SuppressWarnings("unchecked")
    private List<String[]> storedFeedback() throws Exception {
        // Returns the server's own list object rather than a copy, so later reads see feedback
        // added since.
        Field field = CourseServer.class.getDeclaredField("feedbacks");
        field.setAccessible(true);
        return (List<String[]>) field.get(server);
    }

    @Test
    public void feedbackIsStoredOnTheServerAndConfirmed() throws Exception {
        // Logs in first so the submission has a user attached. Entry 0 of each record is the user
        // id.
        logIn(server, "wx_feedback");
        HelpFeedbackActivity activity = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("视频播放卡顿");
        ((EditText) activity.findViewById(R.id.et_contact)).setText("qq 10000");
        activity.findViewById(R.id.tv_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(1, storedFeedback().size());
        // subList(1, 3) keeps content and contact and skips the user id and the time.
        assertEquals(Arrays.asList("视频播放卡顿", "qq 10000"), Arrays.asList(storedFeedback().get(0)).subList(1, 3));
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() throws Exception {
        HelpFeedbackActivity activity = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        // The refusal toast appears at once on click, so no wait is needed here.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Gives any request that was wrongly sent time to reach the server before checking that
        // none arrived.
        TestSupport.settle();
        assertTrue(storedFeedback().isEmpty());
        assertFalse(activity.isFinishing());
    }
}
