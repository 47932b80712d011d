/*
 * Stand-in for MPAndroidChart's LineData (not served here): the data sets of a line chart and the
 * bounds of their values, recomputed by notifyDataChanged().
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {

    private final List<LineDataSet> mDataSets;
    private float mXMin;
    private float mXMax;
    /**
     * One Y range covers every set here; MPAndroidChart's ChartData also keeps separate bounds for
     * the left and right axes.
     */
    private float mYMin;
    private float mYMax;

    /**
     * Takes concrete LineDataSet objects here; MPAndroidChart's LineData takes ILineDataSet.
     */
    public LineData(LineDataSet... dataSets) {
        mDataSets = new ArrayList<>(Arrays.asList(dataSets));
        notifyDataChanged();
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null;
    }

    /** Recomputes the bounds after a data set's values changed. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (LineDataSet set : mDataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                mXMin = Math.min(mXMin, entry.getX());
                mXMax = Math.max(mXMax, entry.getX());
                mYMin = Math.min(mYMin, entry.getY());
                mYMax = Math.max(mYMax, entry.getY());
            }
        }
    }

    /** False when no data set holds an entry; the bounds are then meaningless. */
    public boolean hasEntries() {
        return mXMin <= mXMax;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }
}
