/*
 * Stand-in for the com.cjj MaterialRefreshLayout library, which no registry serves. Written from
 * the app's calls: a layout around one scrolling child (the app's RecyclerView), used from XML,
 * with setMaterialRefreshListener, finishRefresh and finishRefreshLoadMore. Pulling down while the
 * child is at its top calls onRefresh; pulling up while it is at its end calls onRefreshLoadMore.
 */
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    // 拉动超过这么多像素才算一次刷新
    private static final int PULL_DISTANCE = 48;

    private final int touchSlop;
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            listener.onfinish();
        }
    }

    public void finishRefreshLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            listener.onfinish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                View child = getChildAt(0);
                // 列表已在顶部还往下拉，或已到底部还往上拉，由本布局接手
                return (dy > touchSlop && !child.canScrollVertically(-1))
                        || (dy < -touchSlop && !child.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The stub only shifts the child by half the drag. The library also draws its wave
                // and progress-circle header while pulling and refreshing, which never appears
                // here.
                child.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
                child.setTranslationY(0);
                if (listener == null) {
                    break;
                }
                if (dy > PULL_DISTANCE && !child.canScrollVertically(-1) && !refreshing) {
                    refreshing = true;
                    listener.onRefresh(this);
                } else if (dy < -PULL_DISTANCE && !child.canScrollVertically(1) && !loadingMore) {
                    loadingMore = true;
                    listener.onRefreshLoadMore(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                child.setTranslationY(0);
                break;
        }
        return true;
    }
}
