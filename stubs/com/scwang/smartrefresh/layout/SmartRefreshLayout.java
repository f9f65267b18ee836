// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): wraps a scrolling
// content view. A drag down while the content is at its top starts a refresh, a drag up while it
// is at its end starts a load-more (unless there is no more data); each runs until its finish
// call. No header or footer is drawn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private final float triggerDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = true;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishRefreshWithNoMoreData() {
        refreshing = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            dragging = Math.abs(dy) > touchSlop && canStart(dy > 0);
        }
        return dragging;
    }

    /**
     * The content never moves with the finger in this stub; a release at least 60dp from the down
     * point starts the refresh or load-more at once, whereas the library drags the content along
     * with the pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            float dy = event.getY() - downY;
            if (action == MotionEvent.ACTION_UP && Math.abs(dy) >= triggerDistance && canStart(dy > 0)) {
                if (dy > 0) {
                    refreshing = true;
                    noMoreData = false;
                    refreshListener.onRefresh(this);
                } else {
                    loading = true;
                    loadMoreListener.onLoadMore(this);
                }
            }
            dragging = false;
        }
        return true;
    }

    private boolean canStart(boolean pullDown) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (refreshing || loading) {
            return false;
        }
        if (pullDown) {
            return enableRefresh && refreshListener != null && (content == null || !content.canScrollVertically(-1));
        }
        return enableLoadMore && !noMoreData && loadMoreListener != null && (content == null || !content.canScrollVertically(1));
    }
}
