/*
 * Stand-in for MPAndroidChart's Legend (not served here): this plain chart draws no legend, so the
 * switch changes nothing.
 */
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
