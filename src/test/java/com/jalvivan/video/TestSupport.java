/*
 * Helpers shared by the app tests. startServer and its variants start a course server on a free
 * loopback port and write its base URL to the "course.server.url" system property. offline and
 * online rewrite the same property. waitFor and settle idle the paused main looper and sleep
 * briefly so that background network answers can arrive. post sends JSON to the server directly,
 * and logIn combines it with the preferences the app reads for its login state. pull and
 * enableClicks produce the touches and click state the activities need.
 */
package com.jalvivan.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivan.video.utils.MySharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.CourseServer;

/** Shared by the tests: a fresh course server per test, waiting on the main looper, a logged-in user. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the course-server stand-in on a free loopback port and points the app's base URL at it. */
    public static CourseServer startServer() throws Exception {
        // Every test starts a server, so this is where a debounce flag left off by the previous
        // test gets reset.
        enableClicks();
        // Port 0 lets the system pick a free port, and getPort reports the one actually bound.
        CourseServer server = CourseServer.start("127.0.0.1", 0, new File("stubs/server/data.json"));
        System.setProperty("course.server.url", baseUrl(server));
        return server;
    }

    /** Like startServer(), with one field of data.json's "version" changed (e.g. "name" "3.0.0"). */
    public static CourseServer startServerWithVersion(String key, String value) throws Exception {
        return startServerWith(data -> data.getAsJsonObject("version").addProperty(key, value));
    }

    /** Like startServer(), seeded from data.json as edit changes it. */
    public static CourseServer startServerWith(java.util.function.Consumer<JsonObject> edit) throws Exception {
        // The edit is applied to a parsed copy written to a temporary file, so data.json itself
        // never changes.
        String text = new String(java.nio.file.Files.readAllBytes(new File("stubs/server/data.json").toPath()), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("data", ".json");
        file.deleteOnExit();
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        CourseServer server = CourseServer.start("127.0.0.1", 0, file);
        System.setProperty("course.server.url", baseUrl(server));
        return server;
    }

    public static String baseUrl(CourseServer server) {
        // The trailing slash lets endpoint paths such as "user/login" be appended directly.
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Points the app at a free loopback port where nothing listens, so its requests fail as with no network. */
    public static void offline() throws Exception {
        // Binding port 0 finds a free port. Closing the socket when the try block ends leaves
        // nothing listening, so connections there are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            System.setProperty("course.server.url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    public static void online(CourseServer server) {
        System.setProperty("course.server.url", baseUrl(server));
    }

    /** PAUSED looper: answers reach the main thread only when the test idles it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any idling, so one that is already true returns without
        // running queued work.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Idling runs tasks posted to the main thread. The sleep gives network threads time to
            // post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Lets queued main-thread work and quick network answers run. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of idling, each followed by a 10 ms sleep: at least 300 ms of waiting with
        // no condition to end it early.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static MySharedPreferences prefs() {
        // Each call makes a new instance over the same "Shared" preferences file.
        return new MySharedPreferences(RuntimeEnvironment.getApplication(), "Shared");
    }

    /** Posts JSON to the server as the app would, with the given token; answers the parsed reply. */
    public static JsonObject post(CourseServer server, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(baseUrl(server) + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        try (OutputStream out = c.getOutputStream()) {
            // A null body is sent as an empty body.
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        }
        // The "\A" delimiter makes the whole reply a single token. An empty reply parses as {}.
        // HttpURLConnection throws on an HTTP error status, so failed calls end the test.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }

    /** Logs a WeChat user in on the server and writes the preferences that LoginActivity writes; answers the token. */
    public static String logIn(CourseServer server, String userId) throws Exception {
        // A type-3 login with the user id as unionInfo. The reply's "result" is the token.
        JsonObject answer = post(server, "user/login", null,
                "{\"param\":{\"type\":3,\"unionInfo\":\"" + userId + "\",\"appId\":\"YOUR_WECHAT_APP_ID\"}}");
        String token = answer.get("result").getAsString();
        MySharedPreferences prefs = prefs();
        // These keys are what the app reads to treat the user as logged in with WeChat.
        prefs.putValue("isLogin", true);
        prefs.putValue("loginType", cn.sharesdk.wechat.friends.Wechat.NAME);
        prefs.putValue("userId", userId);
        prefs.putValue("userName", "测试用户");
        prefs.putValue("userIcon", "");
        prefs.putValue("token", token);
        return token;
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Drags a finger 100 dp over a SmartRefreshLayout: down = pull to refresh (list at its top),
     * up = load more, after scrolling the list inside to its end.
     */
    public static void pull(android.view.View refreshLayout, boolean down) {
        // Load-more only starts when the list is already at its end, so it is scrolled there
        // first.
        if (!down) {
            scrollToEnd(refreshLayout);
        }
        float x = refreshLayout.getWidth() / 2f;
        float y = refreshLayout.getHeight() / 2f;
        // 100 dp in pixels, positive for down. With density 2 that is 200 px, reached at i = 5 and
        // held for the up event.
        float dy = 100 * refreshLayout.getResources().getDisplayMetrics().density * (down ? 1 : -1);
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : i == 6 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t + i * 10, action, x, y + dy * Math.min(i, 5) / 5, 0);
            refreshLayout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private static void scrollToEnd(android.view.View view) {
        // Stops after 100 steps or once the view cannot scroll further. Each step moves one view
        // height.
        for (int i = 0; i < 100 && view.canScrollVertically(1); i++) {
            if (view instanceof android.support.v7.widget.RecyclerView) {
                view.scrollBy(0, view.getHeight());
            } else if (view instanceof android.widget.AbsListView) {
                ((android.widget.AbsListView) view).scrollListBy(view.getHeight());
            }
        }
        // Recurses into the children, since the scrollable list sits inside the refresh layout.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Buys a plan ("2", "4" or "9") for the token's user on the server, as a paid order would. */
    public static void grantPlan(CourseServer server, String token, String level) throws Exception {
        JsonObject order = post(server, "vip/createOrder", token,
                "{\"param\":{\"level\":\"" + level + "\",\"payType\":\"wx\"}}");
        // The order id comes from the reply to the create request. Posting it to pay/notify with
        // status "paid" and no token stands for the payment callback.
        String orderId = order.getAsJsonObject("result").get("orderId").getAsString();
        post(server, "pay/notify", null, "{\"orderId\":\"" + orderId + "\",\"status\":\"paid\"}");
    }

    /** The model (URL) of the Glide request that targets the view. */
    public static Object glideModel(android.view.View view) throws Exception {
        Object request = view.getTag();
        // Glide keeps its request in the view's tag, and reflection reads that request's private
        // "model" field.
        java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * ButterKnife's click debounce is one static flag, set again by a main-looper post: a test that
     * ends right after a bound click would leave it off, and the next test's first click would be lost.
     */
    public static void enableClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is passed as the target object.
        enabled.setBoolean(null, true);
    }
}
