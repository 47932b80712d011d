/*
 * Stand-in for MPAndroidChart's AxisBase (not served here): the settings of one chart axis, read
 * by LineChart when it draws.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {

    private int mAxisLineColor = Color.GRAY;
    private int mLabelCount = 6;
    private IAxisValueFormatter mValueFormatter;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 10f;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    /** LineChart always draws its x axis and never a y axis. */
    public void setEnabled(boolean enabled) {
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** LineChart draws no grid lines. */
    public void setDrawGridLines(boolean enabled) {
    }

    /** At most about count labels, on whole steps (force is not drawn: the app never sets it). */
    public void setLabelCount(int count, boolean force) {
        // There is no upper bound here; MPAndroidChart also caps the count at 25.
        mLabelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The label formatter set by the app, or null (labels are then the numbers). */
    public IAxisValueFormatter getValueFormatter() {
        // MPAndroidChart's getter instead creates a default formatter when none is set, so it
        // never returns null.
        return mValueFormatter;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** In dp. */
    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
