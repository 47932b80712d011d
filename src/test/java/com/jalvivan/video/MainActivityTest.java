/*
 * Robolectric tests of MainActivity. Each test builds the activity through its full lifecycle
 * against a CourseServer that is started before the test and stopped after it. The tests change
 * the shown tab with a click or a "switch_directory" broadcast, and assertTab then checks the
 * fragments, text colours and icons for the expected index. The Back test checks the started Home
 * intent instead. The six arrays are parallel and indexed by tab number 0–3, so reordering one
 * array without the others breaks every check.
 */
package com.jalvivan.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvivan.video.ui.activity.MainActivity;
import com.jalvivan.video.ui.fragment.GraphicTuFragment;
import com.jalvivan.video.ui.fragment.HomeFragment;
import com.jalvivan.video.ui.fragment.MineFragment;
import com.jalvivan.video.ui.fragment.VideoJcFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CourseServer;

/** MainActivity's bottom tabs and its Back key. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Index 0 is the tab shown at start-up, which is why the first test expects assertTab(0)
     * before any click.
     */
    private static final int[] TABS = {R.id.l_home, R.id.l_message, R.id.l_zh, R.id.l_mine};
    private static final int[] TEXTS = {R.id.nav_home, R.id.nav_message, R.id.nav_conference, R.id.nav_mine};
    private static final int[] ICONS = {R.id.img_home, R.id.img_message, R.id.img_zh, R.id.img_mine};
    private static final int[] ICON_ON = {R.mipmap.icon_tabbar01_on, R.mipmap.icon_tabbar02_on,
            R.mipmap.icon_tabbar03_on, R.mipmap.icon_tabbar04_on};
    private static final int[] ICON_OFF = {R.mipmap.icon_tabbar01, R.mipmap.icon_tabbar02,
            R.mipmap.icon_tabbar03, R.mipmap.icon_tabbar04};
    /**
     * Fragments are matched to a tab by isInstance against this array, so the array order must
     * follow TABS.
     */
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, VideoJcFragment.class,
            GraphicTuFragment.class, MineFragment.class};

    private CourseServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started before the activity is built, so requests made during setup()
        // reach it.
        server = TestSupport.startServer();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Tab k's fragment is the only one shown, and tab k alone has the highlighted icon and text colour. */
    private void assertTab(int k) {
        // Counts the fragments that match a tab class. Requiring exactly 4 proves that all four
        // tab fragments were added, hidden ones included.
        int found = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            for (int i = 0; i < 4; i++) {
                if (FRAGMENTS[i].isInstance(fragment)) {
                    found++;
                    // Both the manager's hidden flag and the root view's visibility are checked.
                    // The failure message names the class of the wrong fragment.
                    assertEquals(FRAGMENTS[i].getSimpleName(), i != k, fragment.isHidden());
                    assertEquals(i == k ? View.VISIBLE : View.GONE, fragment.getView().getVisibility());
                }
            }
        }
        assertEquals(4, found);
        for (int i = 0; i < 4; i++) {
            // The colour is resolved from resources for each tab: sy_y for the selected tab and
            // sy_w for the rest. For example, k=2 expects sy_y only at index 2.
            int colour = ContextCompat.getColor(main, i == k ? R.color.sy_y : R.color.sy_w);
            assertEquals(colour, ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
            ImageView icon = main.findViewById(ICONS[i]);
            // getCreatedFromResId compares the resource id the drawable was made from, so the
            // on/off mipmap choice is checked without comparing pixels.
            assertEquals(i == k ? ICON_ON[i] : ICON_OFF[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void homeTabFirstAndEachTabShowsItsFragmentAndHighlightsItself() {
        assertTab(0);
        // The order 1, 2, 3, 0 visits every tab and ends by returning to home. This shows that tab
        // 0 can be re-entered, not only shown at start.
        for (int k : new int[]{1, 2, 3, 0}) {
            main.findViewById(TABS[k]).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing resets on the next loop
            assertTab(k);
        }
    }

    @Test
    public void switchDirectoryBroadcastShowsTheTutorialTabItNames() {
        String[] types = {"twjc", "spjc"};
        // tabs[i] pairs with types[i]: "twjc" must show tab 2 and "spjc" must show tab 1.
        int[] tabs = {2, 1};
        for (int i = 0; i < 2; i++) {
            main.sendBroadcast(new Intent("switch_directory").putExtra("type", types[i]));
            // Idling runs the receiver's work on the main looper before the tab is asserted.
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(tabs[i]);
        }
    }

    @Test
    public void backGoesToHomeScreenAndKeepsMainAlive() {
        // A full press, down then up, is dispatched, so the test holds whichever of the two events
        // the activity reacts to.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // The activity sends the user to the launcher's home screen instead of finishing, so it is
        // still alive afterwards.
        assertFalse(main.isFinishing());
    }
}
