/*
 * Tests the share sheets of the video details and graphic pages against a new course server per
 * test. A share only succeeds when the matching client app is installed in the shadow package
 * manager. QQ needs its own package, while the WeChat and Moments entries both need WeChat;
 * otherwise a toast asks the user to install the app. A success shows a toast, and afterwards a
 * share report reaches the server. The tests read it back through the share list endpoint and in
 * MyShareActivity.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.app;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.settle;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jalvivan.video.response.ShareListResponse;
import com.jalvivan.video.ui.activity.MyShareActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.CourseServer;

/** The share sheet of VideoDetailsActivity (ll_fx) and WebUrlActivity (FAB btn_fx), through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The toasts shown when a needed client app is missing. Moments uses the WeChat one.
     */
    private static final String NO_QQ = "请先安装QQ应用";
    private static final String NO_WECHAT = "请先安装微信应用";

    private CourseServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.logIn(server, "share_user");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registering the package in the shadow package manager is enough for the app to find the
     * client installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Opens the share sheet with the given button and taps one of its entries; the sheet closes. */
    private static void shareTo(Activity activity, int shareButton, int entry) {
        activity.findViewById(shareButton).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        sheet.findViewById(entry).performClick();
        // Tapping any entry closes the sheet, whether or not the share goes ahead.
        assertFalse(sheet.isShowing());
    }

    private JsonArray myShares() throws Exception {
        // The user's shares as the server lists them, first page of ten.
        return post(server, "user/shareList", token, "{\"pageNum\":1,\"pageSize\":10}").getAsJsonArray("list");
    }

    /** The share report reaches the server after the toast. */
    private void waitForShares(int count) throws Exception {
        // BooleanSupplier cannot throw checked exceptions, so a failed request becomes an
        // AssertionError and ends the wait.
        waitFor(() -> {
            try {
                return myShares().size() == count;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    private static VideoDetailsActivity openVideo(String resId) throws Exception {
        // The course name in tv_kcxq fills only after the details request answers, so waiting for
        // it keeps the share buttons from being used before the data has loaded.
        Intent intent = new Intent(app(), VideoDetailsActivity.class).putExtra("resId", resId).putExtra("parentId", "101");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
        TextView name = details.findViewById(R.id.tv_kcxq);
        waitFor(() -> name.getText().length() > 0);
        return details;
    }

    @Test
    public void videoSharedToQqShowsInMyShares() throws Exception {
        install("com.tencent.mobileqq");
        VideoDetailsActivity details = openVideo("1001");
        shareTo(details, R.id.ll_fx, R.id.ll_qq);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForShares(1);

        Intent intent = new Intent(app(), MyShareActivity.class).putExtra("type", "fx");
        MyShareActivity shares = Robolectric.buildActivity(MyShareActivity.class, intent).setup().get();
        waitFor(() -> shares.gridView_with_grid.getAdapter().getCount() == 1);
        // The grid's item is the server's share record, whose id is the shared resource id.
        ShareListResponse.ShareListBean row = (ShareListResponse.ShareListBean) shares.gridView_with_grid.getAdapter().getItem(0);
        assertEquals("1001", row.getId());
    }

    @Test
    public void videoShareWithoutTheClientAppsAsksToInstallThem() throws Exception {
        // No client apps are installed, so every entry only shows a toast.
        VideoDetailsActivity details = openVideo("1001");
        shareTo(details, R.id.ll_fx, R.id.ll_qq);
        assertEquals(NO_QQ, ShadowToast.getTextOfLatestToast());
        shareTo(details, R.id.ll_fx, R.id.ll_wx);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        shareTo(details, R.id.ll_fx, R.id.ll_pyq);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());
        // Gives any share report time to arrive before checking that none was stored.
        settle();
        assertEquals(0, myShares().size());
    }

    @Test
    public void graphicPageSharesToMomentsOnceWeChatIsInstalled() throws Exception {
        // The "tw" url and resId 2001 open the graphic page, and its title appears once the page
        // data has loaded.
        Intent intent = new Intent(app(), WebUrlActivity.class).putExtra("url", "tw").putExtra("resId", "2001");
        WebUrlActivity page = Robolectric.buildActivity(WebUrlActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.title_middle_text);
        waitFor(() -> "剪映下载安装".equals(title.getText().toString()));

        shareTo(page, R.id.btn_fx, R.id.ll_qq);
        assertEquals(NO_QQ, ShadowToast.getTextOfLatestToast());
        shareTo(page, R.id.btn_fx, R.id.ll_wx);
        assertEquals(NO_WECHAT, ShadowToast.getTextOfLatestToast());

        // Installing WeChat partway through turns the Moments share into a success, while QQ would
        // still be refused.
        install("com.tencent.mm");
        shareTo(page, R.id.btn_fx, R.id.ll_pyq);
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        waitForShares(1);
        assertEquals("2001", myShares().get(0).getAsJsonObject().get("id").getAsString());
    }
}
