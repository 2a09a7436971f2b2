package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for TwinklingRefreshLayout: wraps one scrolling child. Pulling down further than the
 * trigger distance while the child is at its top calls {@code onRefresh}; pulling up further than
 * it while the child is at its end calls {@code onLoadMore} (unless load-more is off). The header
 * or footer view shows until {@link #finishRefreshing()} or {@link #finishLoadmore()}.
 */
public class TwinklingRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final int trigger;
    private View header;
    private View footer;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        header = replace(header, view, Gravity.TOP, refreshing);
    }

    public void setBottomView(View view) {
        footer = replace(footer, view, Gravity.BOTTOM, loading);
    }

    private View replace(View old, View view, int gravity, boolean shown) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(shown ? VISIBLE : GONE);
        // The header and footer lie over the content's top or bottom edge; the library instead
        // moves the content down or up to uncover them.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /** Starts a refresh as if the user had pulled down; the listener set by then is told. */
    public void startRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    public void finishRefreshing() {
        refreshing = false;
        show(header, false);
    }

    public void finishLoadmore() {
        loading = false;
        show(footer, false);
    }

    private void refresh() {
        if (refreshing || listener == null) {
            return;
        }
        refreshing = true;
        show(header, true);
        listener.onRefresh(this);
    }

    private void loadMore() {
        if (loading || listener == null || !enableLoadmore) {
            return;
        }
        loading = true;
        show(footer, true);
        listener.onLoadMore(this);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private boolean canPull(float dy) {
        View content = content();
        if (dy > touchSlop) {
            return content == null || !content.canScrollVertically(-1);
        }
        return dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canPull(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            // Nothing follows the finger during the pull and only the release decides; the library
            // drags the header or footer into view as the finger moves.
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                dragging = false;
                if (dy >= trigger && canPull(dy)) {
                    refresh();
                } else if (-dy >= trigger && canPull(dy)) {
                    loadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
