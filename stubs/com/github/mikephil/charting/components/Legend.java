/*
 * Stand-in for MPAndroidChart's Legend (not served here): holds the on/off switch; this plain
 * chart draws no legend.
 */
package com.github.mikephil.charting.components;

public class Legend {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
