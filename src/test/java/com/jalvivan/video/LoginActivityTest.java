/*
 * Exercises log-in flows under Robolectric against a CourseServer that is started fresh for each
 * test and stopped after it. Tests prepare server-side state with TestSupport.post, drive
 * LoginActivity or NotLoginActivity by clicks, wait for the activity to finish, and then check the
 * stored prefs. They also query the server with the stored token to prove which account the app
 * now holds. Neither log-in button does anything until the agreement tick has been set through
 * ll_ty.
 */
package com.jalvivan.video;

import static com.jalvivan.video.TestSupport.app;
import static com.jalvivan.video.TestSupport.post;
import static com.jalvivan.video.TestSupport.prefs;
import static com.jalvivan.video.TestSupport.settle;
import static com.jalvivan.video.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.jalvivan.video.ui.activity.LoginActivity;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.NotLoginActivity;
import com.jalvivan.video.ui.activity.WebUrlActivity;
import com.jalvivan.video.ui.fragment.HomeFragment;
import com.jalvivan.video.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import server.CourseServer;

/** LoginActivity (WeChat / QQ through the sign-in stand-in, agreement tick, agreement pages) and NotLoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The toast text that both log-in buttons show while the agreement is not ticked.
     */
    private static final String ASK_TICK = "请先阅读并同意用户协议和隐私政策";

    private CourseServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
    }

    private static int imageRes(ImageView view) {
        // Gives the resource id the drawable was created from, so the two tick images can be
        // compared.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Names the missing fragment type in the failure.
        throw new AssertionError(type.getSimpleName());
    }

    /** The server's account id for a token. */
    private String accountId(String token) throws Exception {
        // Both log-ins are compared by account id, because every log-in issues a different token.
        return post(server, "user/accountInformation", token, "{}").getAsJsonObject("result").get("id").getAsString();
    }

    @Test
    public void weChatLogInFillsPrefsUpdatesMineAndHomeAndCloses() throws Exception {
        // The WeChat account already holds a year plan on the server.
        String before = post(server, "user/login", null,
                "{\"param\":{\"type\":3,\"unionInfo\":\"wx_local_user_1\"}}").get("result").getAsString();
        TestSupport.grantPlan(server, before, "4");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !"".equals(prefs().getValue("MemberUser", ""))); // the guest log-in is done
        // The Mine tab is opened first so that MineFragment can be looked up, since fragment()
        // fails when it is absent.
        click(main.findViewById(R.id.l_mine));
        MineFragment mine = fragment(main, MineFragment.class);
        HomeFragment home = fragment(main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.fl_ts.getVisibility());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement tick has to be set before the WeChat button does anything.
        click(login.findViewById(R.id.ll_ty));
        click(login.findViewById(R.id.wx_login));
        waitFor(login::isFinishing);

        assertEquals(true, prefs().getValue("isLogin", false));
        assertEquals(Wechat.NAME, prefs().getValue("loginType", ""));
        assertEquals("wx_local_user_1", prefs().getValue("userId", ""));
        assertEquals("微信用户", prefs().getValue("userName", ""));
        // The null default skips getValue's type check, so this passes only for a stored empty
        // string and fails when the key is missing.
        assertEquals("", prefs().getValue("userIcon", null));
        String token = (String) prefs().getValue("token", "");
        assertEquals(accountId(before), accountId(token));
        assertEquals("4", prefs().getValue("level", ""));
        assertFalse("".equals(prefs().getValue("dueTime", "")));
        assertEquals("微信用户", mine.tv_user_name.getText().toString());
        // The Mine tab and the home notice update in place, without restarting MainActivity.
        assertEquals("年度会员/剩余365天", mine.tv_vip.getText().toString());
        assertEquals(View.GONE, home.fl_ts.getVisibility());
    }

    @Test
    public void qqLogInIsTheSameUserAfterRestart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ll_ty));
        click(login.findViewById(R.id.qq_login));
        waitFor(login::isFinishing);
        assertEquals(QQ.NAME, prefs().getValue("loginType", ""));
        assertEquals("qq_local_user_1", prefs().getValue("userId", ""));
        String token = (String) prefs().getValue("token", "");
        // Starring course 1001 under the first token lets the relaunch prove, through the starred
        // list, that the account is the same.
        post(server, "user/enshrine", token, "{\"param\":{\"courseId\":\"1001\",\"starType\":1}}");

        // A new start of the app logs the stored QQ user in again (type 4), with a fresh token.
        Robolectric.buildActivity(MainActivity.class).setup();
        // A changed token shows that the relaunch logged in again.
        waitFor(() -> !token.equals(prefs().getValue("token", "")));
        String again = (String) prefs().getValue("token", "");
        assertEquals(accountId(token), accountId(again));
        assertEquals("1001", post(server, "user/scList", again, "{\"pageNum\":1,\"pageSize\":10}")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(true, prefs().getValue("isLogin", false));
    }

    @Test
    public void withoutTheTickNobodyIsSignedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView tick = login.findViewById(R.id.img_select);
        // The tick starts as select_on; one click on ll_ty gives select_sc_yes and a second click
        // returns to select_on, and while it shows select_on both log-in buttons only show
        // ASK_TICK.
        assertEquals(R.mipmap.select_on, imageRes(tick));
        click(login.findViewById(R.id.wx_login));
        assertEquals(ASK_TICK, ShadowToast.getTextOfLatestToast());
        // Resetting makes the next assertion see a newly shown toast, not the earlier one.
        ShadowToast.reset();
        click(login.findViewById(R.id.qq_login));
        assertEquals(ASK_TICK, ShadowToast.getTextOfLatestToast());

        click(login.findViewById(R.id.ll_ty));
        assertEquals(R.mipmap.select_sc_yes, imageRes(tick));
        click(login.findViewById(R.id.ll_ty));
        assertEquals(R.mipmap.select_on, imageRes(tick));
        ShadowToast.reset();
        click(login.findViewById(R.id.wx_login));
        assertEquals(ASK_TICK, ShadowToast.getTextOfLatestToast());

        // settle lets any pending work finish before checking that nothing was stored.
        settle();
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("token", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void serverFailureKeepsTheUserSignedOut() throws Exception {
        // With the server stopped before the activity is built, the log-in request fails and
        // exactly one R.string.erro toast is shown.
        server.stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.ll_ty));
        click(login.findViewById(R.id.wx_login));
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals(app().getString(R.string.erro), ShadowToast.getTextOfLatestToast());
        assertEquals(false, prefs().getValue("isLogin", false));
        assertEquals("", prefs().getValue("userId", ""));
        assertFalse(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_yhxy));
        // Each read takes the intent the preceding click started, in order.
        Intent agreement = shadowOf(login).getNextStartedActivity();
        click(login.findViewById(R.id.tv_yszy));
        Intent privacy = shadowOf(login).getNextStartedActivity();

        assertEquals(WebUrlActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/UserAgreement.html", agreement.getStringExtra("url"));
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals(WebUrlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("file:///android_asset/PrivacyAgreement.html", privacy.getStringExtra("url"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        for (Intent page : new Intent[]{agreement, privacy}) {
            app().getAssets().open(page.getStringExtra("url").substring("file:///android_asset/".length())).close();
        }
        assertFalse(login.isFinishing());
    }

    @Test
    public void notLoginButtonOpensLogInAndCloses() {
        NotLoginActivity notLogin = Robolectric.buildActivity(NotLoginActivity.class).setup().get();
        // A plain performClick is enough here, since only one click is made.
        notLogin.findViewById(R.id.tv_dl).performClick();
        Intent next = shadowOf(notLogin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // NotLoginActivity finishes itself as soon as it opens LoginActivity.
        assertTrue(notLogin.isFinishing());
    }
}
