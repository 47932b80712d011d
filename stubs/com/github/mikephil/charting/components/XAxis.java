/*
 * Stand-in for MPAndroidChart's XAxis (not served here): the horizontal axis, drawn with its labels
 * below the plot.
 */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        /**
         * Only BOTTOM exists here; MPAndroidChart also offers TOP, BOTH_SIDED, TOP_INSIDE and
         * BOTTOM_INSIDE.
         */
        BOTTOM
    }

    /** LineChart draws the labels below the plot. */
    public void setPosition(XAxisPosition position) {
    }
}
