/*
 * Builds AboutUsActivity under Robolectric and checks that its version label shows version 3.0.0.
 */
package com.jalvivan.video;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.jalvivan.video.ui.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsAppVersion() {
        // setup() runs create, start and resume and makes the activity visible, so the label has
        // been filled before it is read.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("版本 3.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
