/*
 * Stand-in for MPAndroidChart's ViewPortHandler (not served here): passed to value formatters;
 * this plain chart keeps its drawing area itself, so it holds nothing.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
