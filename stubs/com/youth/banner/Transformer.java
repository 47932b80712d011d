/*
 * Stand-in for the youth Banner library's Transformer (not served here): the page animations a
 * Banner can use, as PageTransformer classes.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Only Default here; the library also offers Accordion, CubeIn and others.
 */
public class Transformer {

    /** The plain slide between pages. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // No extra effect: pages slide as the ViewPager moves them.
        }
    }
}
