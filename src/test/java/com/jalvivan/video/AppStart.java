/*
 * Starts the app the way the manifest's launcher does, then follows it to the next screen. The
 * course server, its URL in a system property, and the launcher intent are set up in that order,
 * because the activity is built only after the URL is known. After that the main looper is drained
 * by polling until a new activity is started or the rounds run out, and then for a fixed time to
 * let the screen settle. Finally the decor view is drawn to a PNG and walked for its visible
 * texts.
 */
package com.jalvivan.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

import server.CourseServer;

/**
 * The app's start (not a test; surefire runs it only when asked: mvn -B test -Dtest=AppStart).
 * Starts the course-server stand-in, launches the manifest's launcher activity in Robolectric, follows
 * it to the screen it opens, writes target/start.png and prints the texts on that screen.
 * -Dserver=false starts the app without the course server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        CourseServer server = null;
        // Anything other than "false", including no property at all, starts the server.
        if (!"false".equals(System.getProperty("server"))) {
            // Port 0 lets the system pick a free port, and getPort reports the one that was
            // chosen; the data path is relative to the working directory.
            server = CourseServer.start("127.0.0.1", 0, new File("stubs/server/data.json"));
            System.setProperty("course.server.url", "http://127.0.0.1:" + server.getPort() + "/");
        } else {
            // Without a server the URL still gets a value, pointing at port 1 on the local host.
            System.setProperty("course.server.url", "http://127.0.0.1:1/");
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
            Intent next = null;
            // Polls up to 1000 rounds of roughly 10 ms plus idle time, running posted main-thread
            // work each round, and stops at the first started activity.
            for (int i = 0; i < 1000 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(app).getNextStartedActivity();
                Thread.sleep(10);
            }
            // When nothing was started, the launcher activity itself is the screen that gets drawn
            // and read.
            if (next != null) {
                activity = Robolectric.buildActivity(
                        (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            }
            // A fixed 300 rounds, about three seconds, lets background replies and image loads
            // reach the main thread before drawing.
            for (int i = 0; i < 300; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            View decor = activity.getWindow().getDecorView();
            // The bitmap takes the decor's laid-out size, set by the @Config qualifiers: a 360 by
            // 640 dp screen at xhdpi's density of 2; NATIVE graphics mode makes the drawing
            // produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // A LinkedHashSet keeps texts in the order they are first seen and prints a repeated
            // text only once.
            Set<String> texts = new LinkedHashSet<>();
            collectTexts(decor, texts);
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " (picture: " + png.getPath() + ")");
            for (String text : texts) {
                System.out.println("  " + text);
            }
        } finally {
            // The finally block stops the server even when launching, drawing or writing fails.
            if (server != null) {
                server.stop();
            }
        }
    }

    private static void collectTexts(View view, Set<String> texts) {
        // A hidden or gone view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are kept; buttons and edit fields count because they are TextViews
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
