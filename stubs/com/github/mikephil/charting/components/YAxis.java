/*
 * Stand-in for MPAndroidChart's YAxis (not served here): a vertical axis (left or right).
 */
package com.github.mikephil.charting.components;

/**
 * Empty here; MPAndroidChart's YAxis also has an AxisDependency enum.
 */
public class YAxis extends AxisBase {
}
