/*
 * Draws the image through a circular clip centred in the view, with a radius of half the shorter
 * side. A 200 by 100 view shows a circle of radius 50 centred at (100, 50).
 */
package com.jalvivan.video.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose content is drawn clipped to the largest centred circle.
 */
public class XCRoundImageView extends ImageView {

    /**
     * Reused on each draw instead of allocating a new path per frame.
     */
    private final Path mClipPath = new Path();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Before layout gives the view a size, the image is drawn unclipped.
        if (width == 0 || height == 0) {
            super.onDraw(canvas);
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        // Saving and restoring keeps the clip to this image and leaves the canvas as it was for
        // later drawing.
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
