// Stand-in for Aspsine's com.aspsine.swipetoloadlayout.SwipeToLoadLayout (not served here): wraps
// one scrolling child; a pull down at its top refreshes, a pull up at its bottom loads more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private final int touchSlop;
    /** How far a pull must go to refresh or load more. */
    private final int triggerOffset;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down to refresh, -1 while pulling up to load more, else 0. */
    private int pull;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Turning refreshing on calls the refresh listener, once, after the current message (unless
     * it is turned off before then); turning it off only ends the state.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && (this.refreshing || refreshListener == null)) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.refreshing) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
    }

    /**
     * Same as setRefreshing, for the load-more listener.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore && (this.loadingMore || loadMoreListener == null)) {
            return;
        }
        this.loadingMore = loadingMore;
        if (loadingMore) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (SwipeToLoadLayout.this.loadingMore) {
                        loadMoreListener.onLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            pull = pullFor(ev.getY() - downY);
        }
        return pull != 0;
    }

    /**
     * Gets the pull once it is intercepted, or every touch when the child takes none (an empty
     * list).
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    pull = pullFor(dy);
                }
                // The child follows the finger at half its pace, only in the pull's direction.
                if (pull != 0 && getChildCount() > 0) {
                    getChildAt(0).setTranslationY(pull > 0 ? Math.max(0, dy) / 2 : Math.min(0, dy) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && pull > 0 && dy >= triggerOffset) {
                    setRefreshing(true);
                } else if (released && pull < 0 && -dy >= triggerOffset) {
                    setLoadingMore(true);
                }
                if (getChildCount() > 0) {
                    getChildAt(0).animate().translationY(0);
                }
                pull = 0;
                break;
        }
        return true;
    }

    /**
     * Which pull a vertical move of dy starts: down at the child's top with a refresh listener,
     * up at its bottom with a load-more listener, and none while either is running.
     */
    private int pullFor(float dy) {
        if (getChildCount() == 0 || refreshing || loadingMore || Math.abs(dy) < touchSlop) {
            return 0;
        }
        View child = getChildAt(0);
        if (dy > 0 && refreshListener != null && !child.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < 0 && loadMoreListener != null && !child.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }
}
