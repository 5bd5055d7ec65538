/*
 * Extends ListView with a pull-to-refresh header and a load-more footer, both built in code.
 * onTouchEvent turns downward drags at the top row into header top padding. A release past
 * REFRESH_DISTANCE starts a refresh; otherwise the header collapses. Scrolling to rest on the last
 * row, or tapping the footer, starts a load. The refreshing and loading flags block repeats until
 * the owner calls stopRefresh or stopLoadMore. The list keeps the scroll callback for itself and
 * forwards it to any listener the caller sets.
 */
package com.garvirel.android.commons.CustomListview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list that refreshes when pulled down from its top and loads more when scrolled to its end
 * (or the footer is tapped): the listener is told, and stopRefresh / stopLoadMore end each.
 * The header shows the last refresh time; the footer shows the text given with setPullLoadEnable.
 */
public class LJListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far (px) the header must be pulled before a release refreshes. */
    private static final int REFRESH_DISTANCE = 150;

    private IXListViewListener listener;
    /**
     * The caller's scroll listener. setOnScrollListener stores it here because the list itself
     * stays registered as the real one.
     */
    private OnScrollListener userScrollListener;
    private LinearLayout header;
    private ProgressBar headerProgress;
    private TextView headerTime;
    private LinearLayout footer;
    private ProgressBar footerProgress;
    private TextView footerText;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean animation;
    /**
     * -1 means no gesture is running; ACTION_DOWN sets it and the end of a gesture resets it.
     */
    private float lastY = -1;
    /**
     * Current header top padding in px, never negative because it is only set through
     * setHeaderHeight.
     */
    private int pulled;
    private String count;

    public LJListView(Context context) {
        super(context);
        init(context);
    }

    public LJListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        header = row(context);
        headerProgress = new ProgressBar(context);
        headerProgress.setVisibility(GONE);
        headerTime = new TextView(context);
        header.addView(headerProgress);
        header.addView(headerTime);
        // Starts with no top padding; pulling adds padding above the header's views.
        setHeaderHeight(0);
        // Added as not selectable and with no data, so taps on it do not count as item clicks.
        addHeaderView(header, null, false);

        footer = row(context);
        footerProgress = new ProgressBar(context);
        footerProgress.setVisibility(GONE);
        footerText = new TextView(context);
        footer.addView(footerProgress);
        footer.addView(footerText);
        footer.setVisibility(GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Calls super because the overridden setOnScrollListener only stores caller listeners;
        // this registration is what makes onScrollStateChanged and onScroll fire.
        super.setOnScrollListener(this);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Prevents a second setAdapter from adding the footer twice; if the caller has already
        // added a footer of its own, this one is never added.
        if (getFooterViewsCount() == 0) {
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        userScrollListener = l;
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    /** Loading more on (with the footer's text) or off. */
    public void setPullLoadEnable(boolean enable, String text) {
        pullLoadEnable = enable;
        footerText.setText(text);
        footer.setVisibility(enable ? VISIBLE : GONE);
    }

    /** Loading more on, with no footer shown. */
    public void setpullLoadWithOutView() {
        pullLoadEnable = true;
        footer.setVisibility(GONE);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    /** Whether the header springs back smoothly when a refresh ends. */
    public void setIsAnimation(boolean animation) {
        this.animation = animation;
    }

    /** How many items the last load brought. */
    public void setCount(String count) {
        this.count = count;
    }

    public void stopRefresh() {
        refreshing = false;
        headerProgress.setVisibility(GONE);
        // Animates the padding from its current value back to 0; without animation, or when
        // nothing is pulled, it snaps shut.
        if (animation && pulled > 0) {
            ValueAnimator back = ValueAnimator.ofInt(pulled, 0);
            back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    setHeaderHeight((Integer) animator.getAnimatedValue());
                }
            });
            back.start();
        } else {
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        loading = false;
        footerProgress.setVisibility(GONE);
    }

    public void startLoadMore() {
        // Ignored while disabled or while a load is running, so repeated idle states at the end,
        // or footer taps, do not call onLoadMore again before stopLoadMore.
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        footerProgress.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void startRefresh() {
        refreshing = true;
        headerProgress.setVisibility(VISIBLE);
        // Holds the header open at the spinner's measured height, or at 75 px (half of
        // REFRESH_DISTANCE) before the spinner has been measured.
        setHeaderHeight(headerProgress.getMeasuredHeight() > 0 ? headerProgress.getMeasuredHeight() : REFRESH_DISTANCE / 2);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void setHeaderHeight(int height) {
        // Clamps to 0 so an upward drag cannot produce negative padding.
        pulled = Math.max(0, height);
        header.setPadding(0, pulled, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance from the previous move event, not from the down point.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Only at the top row, and either pulling down or already pulled, so an upward
                // move can shrink an open header again.
                if (lastY >= 0 && pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (dy > 0 || pulled > 0)) {
                    // Half the finger travel is applied: a 40 px drag adds 20 px, so reaching 150
                    // px takes about 300 px of travel.
                    setHeaderHeight(pulled + (int) (dy / 2));
                }
                break;
            default:
                // Every other action, including UP and CANCEL, ends the gesture.
                lastY = -1;
                // With 150 px or more pulled, a refresh starts. Below that the header collapses,
                // unless a refresh is already running, in which case stopRefresh closes it later.
                if (pullRefreshEnable && !refreshing && pulled >= REFRESH_DISTANCE) {
                    startRefresh();
                } else if (!refreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // super still receives every event, so normal scrolling and clicks keep working during a
        // pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer rows, so the last position is the footer's: with
        // 20 items it is 21.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (userScrollListener != null) {
            userScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (userScrollListener != null) {
            userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
