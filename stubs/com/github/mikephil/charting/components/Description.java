/*
 * Stand-in for MPAndroidChart's Description (not served here): the app only passes null to
 * LineChart.setDescription, and this plain chart draws no description.
 */
package com.github.mikephil.charting.components;

/**
 * Empty in this stub; MPAndroidChart's Description holds text.
 */
public class Description {
}
