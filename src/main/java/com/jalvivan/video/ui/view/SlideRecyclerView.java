/*
 * Turns a horizontal drag on a row into scrolling that row's content sideways, between 0 and the
 * width of the row's last child. On ACTION_DOWN, onInterceptTouchEvent picks the target row, or
 * decides the tap should only close the open row. On ACTION_MOVE it decides whether the gesture is
 * a slide. onTouchEvent then drags the row or swallows the closing tap. Snapping after release and
 * closeMenu share one Scroller that computeScroll steps each frame. mFlingView is the state tying
 * these together, and the adapter observer resets it when the data changes.
 */
package com.jalvivan.video.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A RecyclerView whose rows slide left on a horizontal drag to reveal the row's last child (the
 * delete button, laid out beyond the row's right edge). One row is open at a time; a tap
 * anywhere but on the revealed button closes it, and so does a notifyDataSetChanged.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Milliseconds, used both for the snap after release and for closeMenu.
     */
    private static final int SETTLE_DURATION = 200;

    /**
     * Minimum horizontal travel, in pixels, before a drag counts as a slide.
     */
    private final int mTouchSlop;
    private final Scroller mScroller;

    /**
     * The row being dragged, or the open one.
     */
    private ViewGroup mFlingView;
    /**
     * Width of the row's last child; 0 means the row has fewer than two children and cannot slide.
     */
    private int mMenuWidth;
    /**
     * Down position, used to measure total travel against the slop.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Previous x during a slide, so each move scrolls by the step since the last event.
     */
    private float mLastX;
    /**
     * True once a drag has been claimed as a slide, until the finger lifts.
     */
    private boolean mIsSliding;
    /**
     * True while a tap that only closes the open row is being consumed.
     */
    private boolean mIsClosingTap;

    /** The note list redraws with notifyDataSetChanged only. */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            closeMenuNow();
        }
    };

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in a replaced adapter
        // no longer reset this view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // mFlingView is excluded below, so the row currently open or being dragged keeps its
        // offset.
        super.onChildAttachedToWindow(child);
        // A recycled row comes back closed.
        if (child != mFlingView && child.getScrollX() != 0) {
            child.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The parent's interception runs first on every event, so RecyclerView keeps tracking the
        // gesture for its own vertical scrolling.
        boolean intercept = super.onInterceptTouchEvent(e);
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mIsSliding = false;
                mIsClosingTap = false;
                mDownX = x;
                mDownY = y;
                mLastX = x;
                // Any running animation jumps to its end first, so isOpen below sees where the row
                // will settle.
                finishSettling();
                View child = findChildViewUnder(x, y);
                if (isOpen()) {
                    // The revealed menu covers the rightmost scrollX pixels of the row. With the
                    // row ending at 1080 and scrollX 200, taps at x 880 or more land on it.
                    boolean onMenu = child == mFlingView
                            && x >= mFlingView.getRight() - mFlingView.getScrollX();
                    if (!onMenu) {
                        // Any other touch closes the row and claims the whole gesture, so the tap
                        // does not also click a row.
                        closeMenu();
                        mIsClosingTap = true;
                        return true;
                    }
                    // A touch on the menu is left to the children so the button gets its click,
                    // and mFlingView keeps the open row.
                    return intercept;
                }
                // A new target row is picked only when nothing is open; a touch between rows
                // leaves it null.
                mFlingView = child instanceof ViewGroup ? (ViewGroup) child : null;
                mMenuWidth = 0;
                if (mFlingView != null && mFlingView.getChildCount() > 1) {
                    mMenuWidth = mFlingView.getChildAt(mFlingView.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX;
                float dy = y - mDownY;
                // A slide needs horizontal travel past the slop that also exceeds vertical travel.
                // With a slop of 16, dx -30 and dy 10 qualifies; dx -30 and dy 40 stays a list
                // scroll.
                if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mIsSliding = true;
                    // Restarting from here stops the slop distance from jumping the row on the
                    // first move.
                    mLastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Every event of a closing tap is consumed, up to and including UP or CANCEL.
        if (mIsClosingTap) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mIsClosingTap = false;
            }
            return true;
        }
        if (mIsSliding && mFlingView != null) {
            float x = e.getX();
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises scrollX: at 150 with a 200 menu, 80 pixels to the left
                    // gives 230, which is clamped to 200.
                    int scrollX = mFlingView.getScrollX() + (int) (mLastX - x);
                    mFlingView.scrollTo(Math.max(0, Math.min(mMenuWidth, scrollX)), 0);
                    mLastX = x;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mIsSliding = false;
                    int current = mFlingView.getScrollX();
                    // The row settles to the nearer end: with a 200 menu, release at 120 opens it
                    // fully and release at 90 closes it.
                    int target = current >= mMenuWidth / 2 ? mMenuWidth : 0;
                    mScroller.startScroll(current, 0, target - current, 0, SETTLE_DURATION);
                    invalidate();
                    return true;
                default:
                    // Other pointer events are consumed during a slide so the list does not
                    // scroll.
                    return true;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Steps the shared Scroller each frame; invalidate keeps frames coming until the animation
        // finishes.
        if (mFlingView != null && mScroller.computeScrollOffset()) {
            mFlingView.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    private boolean isOpen() {
        // A row counts as open whenever its offset is not 0, including mid-drag.
        return mFlingView != null && mFlingView.getScrollX() != 0;
    }

    /**
     * Animates the open row closed.
     */
    public void closeMenu() {
        if (isOpen()) {
            int current = mFlingView.getScrollX();
            // The row remains mFlingView after closing; its zero offset makes isOpen false.
            mScroller.startScroll(current, 0, -current, 0, SETTLE_DURATION);
            invalidate();
        }
    }

    private void closeMenuNow() {
        // Snaps without animation and forgets the row, so the next touch starts from a closed
        // state.
        mScroller.abortAnimation();
        if (mFlingView != null) {
            mFlingView.scrollTo(0, 0);
        }
        mFlingView = null;
    }

    private void finishSettling() {
        // Unlike closeMenuNow, this moves the row to where the animation was heading, whether open
        // or closed.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            if (mFlingView != null) {
                mFlingView.scrollTo(mScroller.getFinalX(), 0);
            }
        }
    }
}
