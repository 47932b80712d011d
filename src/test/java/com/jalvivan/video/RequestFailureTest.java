package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.app;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jalvivan.video.ui.activity.NodeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

/** A request that fails (server stopped): NodeListActivity's refresh toasts the error and its spinner stops. */
@RunWith(RobolectricTestRunner.class)
public class RequestFailureTest {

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
    public void failedRefreshToastsErrorAndStopsSpinner() throws Exception {
        Intent intent = new Intent(app(), NodeListActivity.class)
                .putExtra("parentId", "101").putExtra("type", "sp").putExtra("title", "剪映基础入门");
        NodeListActivity list = Robolectric.buildActivity(NodeListActivity.class, intent).setup().get();
        waitFor(() -> list.listView.getAdapter().getCount() == 10);
        server.stop();

        TestSupport.pull(list.smoothRefreshLayout, true);
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app().getString(R.string.erro), ShadowToast.getTextOfLatestToast());
        // The spinner has stopped, so the next pull starts a new refresh (which fails again).
        TestSupport.pull(list.smoothRefreshLayout, true);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
    }
}
