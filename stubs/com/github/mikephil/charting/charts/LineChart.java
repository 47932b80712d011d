/*
 * Stand-in for MPAndroidChart's LineChart (not served here): a plain view that holds its LineData
 * and axes and draws each data set as a line through its points, with the points' values above
 * them, an optional fill below, and the x axis line with its labels from the axis formatter below
 * the plot, the first and last kept inside the view. The data's bounds are taken when setData /
 * notifyDataSetChanged is called. No touch handling, legend, description, grid lines or y axes.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class LineChart extends View {

    /** Gap (dp) kept around the plot. */
    private static final float PLOT_MARGIN_DP = 8f;
    /** Alpha of a fill drawn with the fill colour. */
    private static final int FILL_ALPHA = 85;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final DecimalFormat mDefaultFormat = new DecimalFormat("#.##");
    private final float mDensity;
    private float mExtraBottomOffset;
    private LineData mData;
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    /** This plain chart draws no description. */
    public void setDescription(Description description) {
    }

    /** The chart answers no gestures either way. */
    public void setTouchEnabled(boolean enabled) {
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** This plain chart draws no border. */
    public void setBorderColor(int color) {
    }

    /** Extra space (dp) below the x axis labels. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = offset;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Takes the data's current bounds (call LineData.notifyDataChanged() first after changes). */
    public void notifyDataSetChanged() {
        if (mData == null || !mData.hasEntries()) {
            return;
        }
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        // A single x value is widened by 0.5 each way (3 gives 2.5 to 3.5); MPAndroidChart widens
        // such a range by 1 each way.
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // The y range gets no padding, whereas MPAndroidChart by default adds 10% of the range at
        // each end that is not set.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        mYMax = Math.max(mData.getYMax(), mYMin);
        if (mYMax == mYMin) {
            mYMax = mYMin + 1f;
        }
    }

    private float dp(float value) {
        return value * mDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !mData.hasEntries()) {
            return;
        }
        float labelHeight = dp(mXAxis.getTextSize()) * 1.5f;
        float valueHeight = 0f;
        float maxRadius = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            valueHeight = Math.max(valueHeight, dp(set.getValueTextSize()) * 1.5f);
            maxRadius = Math.max(maxRadius, dp(set.getCircleRadius()));
        }
        float left = getPaddingLeft() + dp(PLOT_MARGIN_DP) + maxRadius;
        float right = getWidth() - getPaddingRight() - dp(PLOT_MARGIN_DP) - maxRadius;
        float top = getPaddingTop() + maxRadius + valueHeight;
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottomOffset) - labelHeight;
        if (right <= left || bottom <= top) {
            return;
        }
        drawXAxis(canvas, left, right, bottom);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i), i, left, top, right, bottom);
        }
    }

    private float toPixelX(float x, float left, float right) {
        return left + (x - mXMin) / (mXMax - mXMin) * (right - left);
    }

    private float toPixelY(float y, float top, float bottom) {
        return bottom - (y - mYMin) / (mYMax - mYMin) * (bottom - top);
    }

    private void drawXAxis(Canvas canvas, float left, float right, float bottom) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(mXAxis.getAxisLineColor());
        canvas.drawLine(left, bottom, right, bottom, mPaint);

        float start = (float) Math.ceil(mXMin);
        // Labels fall on whole x values only: x from 0 to 10 with 6 labels steps by 2, but 0 to 1
        // gives only 0 and 1, where MPAndroidChart steps by 0.2.
        float step = Math.max(1f, (float) Math.ceil((mXMax - mXMin) / (mXAxis.getLabelCount() - 1)));
        IAxisValueFormatter formatter = mXAxis.getValueFormatter();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setColor(mXAxis.getTextColor());
        float textY = bottom + dp(4f) - mPaint.getFontMetrics().ascent;
        for (float x = start; x <= mXMax + step / 1000f; x += step) {
            String label = formatter != null ? formatter.getFormattedValue(x, mXAxis) : mDefaultFormat.format(x);
            float width = mPaint.measureText(label);
            // Centred on its point, but never past the view's edges.
            float textX = Math.max(getPaddingLeft(), Math.min(toPixelX(x, left, right) - width / 2f,
                    getWidth() - getPaddingRight() - width));
            canvas.drawText(label, textX, textY, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int index, float left, float top, float right, float bottom) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        // Points are always joined by straight segments; a cubic or stepped mode set in
        // MPAndroidChart is not drawn.
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            float px = toPixelX(entry.getX(), left, right);
            float py = toPixelY(entry.getY(), top, bottom);
            if (i == 0) {
                mPath.moveTo(px, py);
            } else {
                mPath.lineTo(px, py);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(toPixelX(set.getEntryForIndex(count - 1).getX(), left, right), bottom);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX(), left, right), bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) left, (int) top, (int) right, (int) bottom);
                drawable.draw(canvas);
                canvas.restore();
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                // The alpha is fixed at MPAndroidChart's default of 85; the set's own fill alpha
                // is ignored.
                mPaint.setAlpha(FILL_ALPHA);
                canvas.drawPath(fill, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        mPaint.setColor(set.getColor());
        canvas.drawPath(mPath, mPaint);

        float radius = dp(set.getCircleRadius());
        IValueFormatter formatter = set.getValueFormatter();
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(set.getValueTextSize()));
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            float px = toPixelX(entry.getX(), left, right);
            float py = toPixelY(entry.getY(), top, bottom);
            mPaint.setStyle(Paint.Style.FILL);
            // Circles depend only on the radius, and every value is drawn; MPAndroidChart also
            // honours the set's draw-circles and draw-values switches and its hole colour.
            if (radius > 0) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, radius / 2f, mPaint);
                }
            }
            String value = formatter != null
                    ? formatter.getFormattedValue(entry.getY(), entry, index, mViewPortHandler)
                    : mDefaultFormat.format(entry.getY());
            mPaint.setColor(set.getValueTextColor());
            canvas.drawText(value, px, py - radius - dp(3f), mPaint);
        }
    }
}
