/*
 * Drives VipActivity against a CourseServer started for each test, with a user logged in before
 * each test. The tests check that the server's plans fill the plan tiles and the price, and that
 * clicking tiles and payment rows moves the selection and swaps the check images. They also check
 * that paying grants a level only when PaymentStandIn is set to report a payment. setUp must run
 * before any helper that talks to the server. tearDown clears the static paid flag and stops the
 * server. The last test follows the members-only video into VipActivity and hands the result back
 * to VideoDetailsActivity.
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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.activity.VideoDetailsActivity;
import com.jalvivan.video.ui.activity.VipActivity;
import com.jalvivan.video.ui.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.JzvdStd;
import payment.PaymentStandIn;
import server.CourseServer;

/** VipActivity: the server's plans, choosing plan and payment, and paying through the payment stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    private CourseServer server;
    /**
     * Login token of the user the app is logged in as; account() sends it so the server answers
     * for that same user.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        token = TestSupport.logIn(server, "vip_user");
    }

    @After
    public void tearDown() {
        // PaymentStandIn's paid flag is static, so it is cleared here before the next test runs;
        // otherwise that test's unpaid order would be reported as paid.
        PaymentStandIn.setPaidForTest(false);
        server.stop();
    }

    private static void click(View view) {
        // Idling the main looper after the click also runs whatever work the click posted, so the
        // assertions that follow see its effect.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static int imageRes(ImageView view) {
        // Compares images by the resource id their drawable was created from, so tests can check
        // against R.mipmap constants instead of drawable instances.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static VipActivity openVip(Intent intent) throws Exception {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, intent).setup().get();
        // The fl_ydhy tile is what this helper waits for as the sign that the plans are bound;
        // every test that clicks a tile opens VipActivity through here.
        waitFor(() -> vip.fl_ydhy.getVisibility() == View.VISIBLE);
        return vip;
    }

    private static Intent vipIntent() {
        return new Intent(app(), VipActivity.class).putExtra("xj", true);
    }

    private JsonObject account() throws Exception {
        // Reads the level from the server rather than from the app, so the checks show what the
        // server actually granted.
        return post(server, "user/accountInformation", token, "{}").getAsJsonObject("result");
    }

    @Test
    public void showsTheServerPlansAndTheChoices() throws Exception {
        VipActivity vip = openVip(vipIntent());
        assertEquals("永久会员", text(vip.tv_yjhy_xj));
        assertEquals("￥198", text(vip.tv_yjhy_price));
        assertEquals("原价￥398", text(vip.tv_yjhy_yj));
        assertEquals("限时抢购", text(vip.tv_yjhy_xsqg));
        assertEquals("年度会员", text(vip.tv_ndhy_xj));
        assertEquals("￥98", text(vip.tv_ndhy_price));
        assertEquals("原价￥198", text(vip.tv_ndhy_yj));
        assertEquals("月度会员", text(vip.tv_ydhy_xj));
        assertEquals("￥19.9", text(vip.tv_ydhy_price));
        assertEquals("原价￥30", text(vip.tv_ydhy_yj));
        assertEquals("首月特惠", text(vip.tv_ydhy_xsqg));
        assertEquals(6, vip.grid_view.getAdapter().getCount());
        // No tile has been clicked yet, so the price shows the first plan's ￥198; this means the
        // tv_yjhy plan is the default choice.
        assertEquals("￥198", text(vip.tv_price));

        click(vip.fl_ydhy);
        assertEquals("￥19.9", text(vip.tv_price));
        assertTrue(vip.fl_ydhy.isSelected());
        assertFalse(vip.fl_yjhy.isSelected());
        // img_wx_zf already shows select_sc_yes before any payment row is clicked; clicking rl_zfb
        // and then rl_wx swaps select_sc_yes and select_on between the two images.
        assertEquals(R.mipmap.select_sc_yes, imageRes(vip.img_wx_zf));
        click(vip.rl_zfb);
        assertEquals(R.mipmap.select_sc_yes, imageRes(vip.img_zfb_zf));
        assertEquals(R.mipmap.select_on, imageRes(vip.img_wx_zf));
        click(vip.rl_wx);
        assertEquals(R.mipmap.select_sc_yes, imageRes(vip.img_wx_zf));
        assertEquals(R.mipmap.select_on, imageRes(vip.img_zfb_zf));
    }

    @Test
    public void unpaidOrderGrantsNothing() throws Exception {
        VipActivity vip = openVip(vipIntent());
        click(vip.fl_ndhy);
        // The paid flag is still false from tearDown, so the order placed here comes back unpaid.
        click(vip.fl_zf);
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Lets any request that follows the toast finish before the level is read, so an empty
        // level is final and not just early.
        settle();
        assertEquals("", account().get("level").getAsString());
        assertEquals("", prefs().getValue("level", ""));
        // An unpaid order leaves VipActivity open with no result set, so a caller waiting on it
        // sees RESULT_CANCELED.
        assertFalse(vip.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(vip).getResultCode());
    }

    @Test
    public void payingBeforeThePlansLoadedAsksForAPlan() throws Exception {
        // With the server down before the activity is built, the plan request fails with the erro
        // toast and no plan is ever chosen; paying then asks for a plan and the price stays empty.
        server.stop();
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, vipIntent()).setup().get();
        waitFor(() -> app().getString(R.string.erro).equals(ShadowToast.getTextOfLatestToast()));
        click(vip.fl_zf);
        assertEquals("请选择会员套餐", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(vip.tv_price));
    }

    @Test
    public void paidPlanUpdatesMineAndUnlocksTheMembersOnlyVideo() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !"".equals(prefs().getValue("MemberUser", ""))); // the home page has logged the user in again
        click(main.findViewById(R.id.l_mine));
        MineFragment mine = null;
        // Clicking l_mine attached MineFragment; its tv_vip is read after the purchase to check
        // that Mine shows the new plan.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                mine = (MineFragment) f;
            }
        }

        Intent open = new Intent(app(), VideoDetailsActivity.class).putExtra("resId", "1005").putExtra("parentId", "101");
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, open).setup().get();
        FrameLayout video = details.findViewById(R.id.fl_sp);
        JzvdStd player = details.findViewById(R.id.jzvdStd);
        // fl_sp holds the player plus an overlay containing tv_gm; while that overlay is there,
        // the start button is hidden.
        waitFor(() -> video.getChildCount() == 2);
        assertEquals(View.GONE, player.startButton.getVisibility());
        click(video.findViewById(R.id.tv_gm));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.view_confirm));
        // Confirming the dialog starts VipActivity for a result with request code 10; VipActivity
        // is then opened with that very intent, so it gets the extras the app really sends.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(10, request.requestCode);

        VipActivity vip = openVip(request.intent);
        // The paid flag is set only after the plans are loaded and before paying, so this order is
        // reported as paid.
        PaymentStandIn.setPaidForTest(true);
        click(vip.fl_ndhy);
        click(vip.rl_zfb);
        click(vip.fl_zf);
        // After a paid order, VipActivity finishes itself; waiting for that means the result and
        // prefs are already written.
        waitFor(vip::isFinishing);

        JsonObject account = account();
        assertEquals("4", account.get("level").getAsString());
        Intent result = shadowOf(vip).getResultIntent();
        assertEquals(10, shadowOf(vip).getResultCode());
        assertEquals("4", result.getStringExtra("level"));
        // The dueTime in the result must match the server's account, so the app passes on what the
        // server granted rather than a date it worked out itself.
        assertEquals(account.get("dueTime").getAsString(), result.getStringExtra("dueTime"));
        assertEquals("4", prefs().getValue("level", ""));
        assertEquals("年度会员/剩余365天", text(mine.tv_vip));

        // receiveResult hands VipActivity's result to details as onActivityResult; afterwards the
        // overlay is removed (two children become one) and the start button shows.
        shadowOf(details).receiveResult(request.intent, 10, result);
        waitFor(() -> player.startButton.getVisibility() == View.VISIBLE);
        assertEquals(1, video.getChildCount());
    }
}
