/*
 * Stand-in for SmartRefreshLayout (not served here): a layout around one content view that fills
 * it. A vertical drag of at least TRIGGER_DP down while the content cannot scroll up starts a
 * refresh (OnRefreshListener), a drag up while it cannot scroll down starts a load-more
 * (OnLoadMoreListener), each when enabled and while neither is running; finishRefresh /
 * finishLoadMore end them. The content follows the finger at half speed while dragging.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Finger distance (dp) a pull must reach to trigger. */
    private static final int TRIGGER_DP = 60;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = 2;

    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDownY;
    private int mDrag = DRAG_NONE;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
        }
    };
    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            mLoadingMore = false;
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.removeCallbacks(mFinishRefresh);
        if (delayed > 0) {
            mHandler.postDelayed(mFinishRefresh, delayed);
        } else {
            mFinishRefresh.run();
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.removeCallbacks(mFinishLoadMore);
        if (delayed > 0) {
            mHandler.postDelayed(mFinishLoadMore, delayed);
        } else {
            mFinishLoadMore.run();
        }
        return this;
    }

    /**
     * Only the first child that is not GONE is measured, laid out and dragged here;
     * SmartRefreshLayout also takes header and footer children.
     */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides: the content, or the first scrolling view inside it. */
    private static View findScrollTarget(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View target = findScrollTarget(group.getChildAt(i));
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        View target = findScrollTarget(content);
        return (target != null ? target : content).canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDrag = DRAG_NONE;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (mDrag == DRAG_NONE && Math.abs(dy) > mTouchSlop && !mRefreshing && !mLoadingMore) {
                    if (dy > 0 && mEnableRefresh && !canContentScroll(-1)) {
                        mDrag = DRAG_REFRESH;
                    } else if (dy < 0 && mEnableLoadMore && !canContentScroll(1)) {
                        mDrag = DRAG_LOAD_MORE;
                    }
                    if (mDrag != DRAG_NONE) {
                        // The content's own gesture ends here; this layout takes the drag.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDrag != DRAG_NONE) {
                    if (content != null) {
                        content.setTranslationY(mDrag == DRAG_REFRESH ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDrag != DRAG_NONE) {
                    int drag = mDrag;
                    mDrag = DRAG_NONE;
                    if (content != null) {
                        // The content snaps back at once and no header or footer is shown in this
                        // stub; SmartRefreshLayout keeps a header or footer open while the refresh
                        // or load-more runs, until finishRefresh or finishLoadMore.
                        content.setTranslationY(0);
                    }
                    float dy = ev.getY() - mDownY;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) >= mTriggerDistance) {
                        if (drag == DRAG_REFRESH && dy > 0) {
                            startRefresh();
                        } else if (drag == DRAG_LOAD_MORE && dy < 0) {
                            startLoadMore();
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (mRefreshListener != null) {
            mRefreshing = true;
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (mLoadMoreListener != null) {
            mLoadingMore = true;
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingWidth = getPaddingLeft() + getPaddingRight();
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        int width = paddingWidth;
        int height = paddingHeight;
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, paddingWidth, LayoutParams.MATCH_PARENT),
                    getChildMeasureSpec(heightMeasureSpec, paddingHeight, LayoutParams.MATCH_PARENT));
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }
}
