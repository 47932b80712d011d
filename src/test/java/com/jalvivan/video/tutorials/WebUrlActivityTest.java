/*
 * Runs WebUrlActivity under Robolectric against a CourseServer that is started anew for each test.
 * In "tw" mode the activity takes a resource id, loads and titles that resource from the server,
 * and shows the floating menu. The tests then read the user's lists back from the server with
 * their login token, to check that the reported learning time and the favourite toggle were stored
 * there. In URL mode the given page and title are shown as passed, with the menu hidden.
 */
package com.jalvivan.video.tutorials;

import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalvivan.video.R;
import com.jalvivan.video.TestSupport;
import com.jalvivan.video.ui.activity.WebUrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

/** WebUrlActivity: a 图文 resource ("tw" mode) or a plain URL. */
@RunWith(RobolectricTestRunner.class)
public class WebUrlActivityTest {

    private CourseServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test means every list starts empty, which the exact "[\"2001\"]"
        // check below relies on.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void twModeLoadsTheResourcePageTitlesItAndReportsLearningTime() throws Exception {
        // This is the id the Wechat stub signs in with, so this token reads the lists of the
        // account the activity acts for.
        String token = TestSupport.logIn(server, "wx_local_user_1");
        WebUrlActivity web = openTw("2001");
        WebView page = web.findViewById(R.id.urlView);
        // In "tw" mode resource 2001 maps to the server's base URL plus page/t2001.html.
        assertEquals(TestSupport.baseUrl(server) + "page/t2001.html", shadowOf(page).getLastLoadedUrl());
        // A secure page's plain-HTTP scripts and frames are not loaded.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        assertEquals(View.VISIBLE, web.findViewById(R.id.float_menu).getVisibility());
        // The report reaches the server asynchronously, so the test polls for it. The quotes make
        // the match exact, so an id such as 20010 would not count.
        waitFor(() -> ids(token, "user/gklsList").contains("\"2001\""));
    }

    @Test
    public void fabFavouritesAndUnfavouritesAsTheServerKeepsIt() throws Exception {
        String token = TestSupport.logIn(server, "wx_local_user_1");
        WebUrlActivity web = openTw("2001");
        web.findViewById(R.id.btn_sc).performClick();
        waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[\"2001\"]", ids(token, "user/scList"));

        // A fresh activity picks up the favourite state from the server, so the same button now
        // removes the favourite.
        WebUrlActivity reloaded = openTw("2001");
        reloaded.findViewById(R.id.btn_sc).performClick();
        waitFor(() -> "取消收藏成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", ids(token, "user/scList"));
    }

    @Test
    public void urlModeShowsThePageWithItsTitle() throws Exception {
        Intent intent = new Intent(TestSupport.app(), WebUrlActivity.class)
                .putExtra("url", "file:///android_asset/PrivacyAgreement.html").putExtra("title", "隐私政策");
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        assertEquals("file:///android_asset/PrivacyAgreement.html",
                shadowOf((WebView) web.findViewById(R.id.urlView)).getLastLoadedUrl());
        assertEquals("隐私政策", title(web));
        assertEquals(View.GONE, web.findViewById(R.id.float_menu).getVisibility());
    }

    /** Opens a 图文 resource as NodeListActivity does and waits for its title. */
    private static WebUrlActivity openTw(String resId) throws Exception {
        Intent intent = new Intent(TestSupport.app(), WebUrlActivity.class).putExtra("url", "tw").putExtra("resId", resId);
        WebUrlActivity web = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        // The title arrives from the server later. This fixed text is resource 2001's title, so
        // openTw only fits ids whose title matches it.
        waitFor(() -> "剪映下载安装".equals(title(web)));
        TestSupport.settle();
        return web;
    }

    private static String title(WebUrlActivity web) {
        return ((TextView) web.findViewById(R.id.title_middle_text)).getText().toString();
    }

    /** The resource ids of a user list (favourites, history) on the server, as JSON. */
    private String ids(String token, String path) {
        try {
            JsonArray ids = new JsonArray();
            // Only the first page of ten rows is read, so longer lists are cut off; rows
            // [{"id":"2001",...}] give ["2001"].
            for (com.google.gson.JsonElement row : TestSupport.post(server, path, token,
                    "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("list")) {
                ids.add(row.getAsJsonObject().get("id"));
            }
            return ids.toString();
        } catch (Exception e) {
            // Any request failure becomes a test failure without a checked exception, so ids can
            // run inside waitFor's condition.
            throw new AssertionError(e);
        }
    }
}
