/*
 * Builds the app's launcher activity with and without a live course server and checks which screen
 * it starts. The splash must be the manifest's launcher, must start another activity, and must
 * finish itself. When the server is down it opens the maintenance notice with the download button
 * hidden. When the server answers, it opens the main screen and stores the membership flag and the
 * APK URL from the version answer in preferences.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.prefs;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.ServerDownActivity;
import com.jalvivan.video.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CourseServer;

/** The launcher: SplashActivity runs the version check and opens the home screen or the maintenance notice. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private CourseServer server;
    /**
     * Set inside launch()'s wait condition, it holds the intent the splash started.
     */
    private Intent next;

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the manifest's launcher activity and waits for the screen it opens. */
    private SplashActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher through the package manager from the manifest, not by naming the
        // class.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The assignment inside the condition keeps the started intent for the assertions after
        // launch() returns.
        waitFor(() -> (next = shadowOf(splash).getNextStartedActivity()) != null);
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void withoutServerLauncherOpensServerDownNotice() throws Exception {
        server = TestSupport.startServer();
        server.stop(); // the base URL now points at a closed loopback port
        launch();
        assertEquals(ServerDownActivity.class.getName(), next.getComponent().getClassName());

        ServerDownActivity down = Robolectric.buildActivity(ServerDownActivity.class, next).setup().get();
        assertEquals("系统正在升级维护，请稍后再试！", ((TextView) down.findViewById(R.id.tv_context)).getText().toString());
        // The notice hides tv_dl when the server cannot be reached.
        assertEquals(View.GONE, down.findViewById(R.id.tv_dl).getVisibility());
    }

    @Test
    public void withServerLauncherStoresVersionAnswerAndOpensMain() throws Exception {
        server = TestSupport.startServer();
        launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", prefs().getValue("isOpenMember", ""));
        // The stored APK URL is this server's base URL followed by the path from the version
        // answer.
        assertEquals(TestSupport.baseUrl(server) + "apk/app-3.1.0.apk", prefs().getValue("apkUrl", ""));
    }
}
