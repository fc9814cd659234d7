/*
 * A ListView with a text header and footer. Dragging down while position 0 is visible shows the
 * header by reducing its negative top padding by half the drag. Releasing past the header's height
 * enters REFRESHING and calls OnRefreshListener, and the header stays open until
 * onRefreshComplete. Clicking the footer calls loadMore; so does reaching the bottom at scroll
 * idle when autoLoadMore is set. A load is not started during a refresh, and a pull is not tracked
 * during a load.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部在顶部下拉时出现，松开后刷新；
 * 底部点击（或开启自动加载时滚动到底）加载更多。
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener
{
    private static final int DONE = 0;
    
    private static final int PULL_TO_REFRESH = 1;
    
    private static final int RELEASE_TO_REFRESH = 2;
    
    private static final int REFRESHING = 3;
    
    private TextView headerView;
    
    private TextView footerView;
    
    private int headerHeight;
    
    private int state = DONE;
    
    private boolean loadingMore;
    
    private boolean autoLoadMore;
    
    /**
     * -1 means no pull is being tracked.
     */
    private int startY = -1;
    
    /**
     * Set from onScroll. Position 0 is the header, so 0 means the list is at its top.
     */
    private int firstVisibleItem;
    
    private OnRefreshListener onRefreshListener;
    
    private LoadMoreListener loadMoreListener;
    
    public RefreshListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        int padding = (int)(15 * getResources().getDisplayMetrics().density);
        
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setPadding(0, padding, 0, padding);
        headerView.setText("下拉刷新");
        // measure(0, 0) measures with UNSPECIFIED, so headerHeight is the header's natural height
        // including both paddings.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        // A top padding of padding - headerHeight collapses the header to zero height. For
        // example, padding 30, text 40 and headerHeight 100 give -70 + 40 + 30 = 0.
        headerView.setPadding(0, padding - headerHeight, 0, padding);
        // Added as a non-selectable row.
        addHeaderView(headerView, null, false);
        
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, padding, 0, padding);
        footerView.setText("点击加载更多");
        footerView.setOnClickListener(this);
        // Added as a non-selectable row; its own click listener still calls onClick.
        addFooterView(footerView, null, false);
        
        setOnScrollListener(this);
    }
    
    public void setOnRefreshListener(OnRefreshListener listener)
    {
        onRefreshListener = listener;
    }
    
    public void setOnLoadListener(LoadMoreListener listener)
    {
        loadMoreListener = listener;
    }
    
    /** 为 true 时滚动到底部自动加载更多 */
    public void setAutoLoadMore(boolean autoLoadMore)
    {
        this.autoLoadMore = autoLoadMore;
    }
    
    /** 刷新完成，收起头部 */
    public void onRefreshComplete()
    {
        setState(DONE, 0);
    }
    
    /** 加载更多完成，恢复底部 */
    public void onLoadMoreComplete()
    {
        loadingMore = false;
        // Clears loadingMore so the footer can trigger again. It must be called after every
        // onLoadMore, or no further loads start.
        footerView.setText("点击加载更多");
    }
    
    private void setState(int newState, int pullDistance)
    {
        state = newState;
        // The footer's top padding holds the same base padding the header was built with.
        int padding = footerView.getPaddingTop();
        switch (state)
        {
            case PULL_TO_REFRESH:
                headerView.setText("下拉刷新");
                // Example with padding 30 and headerHeight 100: distance 60 gives a top padding of
                // -10, so 60px of the header shows.
                headerView.setPadding(0, padding - headerHeight + pullDistance, 0, padding);
                break;
            case RELEASE_TO_REFRESH:
                headerView.setText("松开刷新");
                headerView.setPadding(0, padding - headerHeight + pullDistance, 0, padding);
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                // The full base padding shows the whole header.
                headerView.setPadding(0, padding, 0, padding);
                break;
            default:
                headerView.setText("下拉刷新");
                headerView.setPadding(0, padding - headerHeight, 0, padding);
                break;
        }
    }
    
    private void loadMore()
    {
        // Skips when a load is already running, a refresh is in progress or no listener is set.
        if (!loadingMore && state != REFRESHING && loadMoreListener != null)
        {
            loadingMore = true;
            footerView.setText("正在加载...");
            loadMoreListener.onLoadMore();
        }
    }
    
    @Override
    public void onClick(View v)
    {
        loadMore();
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // The counts include header and footer, so the last position is the footer. The size check
        // requires at least one data row.
        if (autoLoadMore && scrollState == SCROLL_STATE_IDLE
            && getLastVisiblePosition() == getCount() - 1 && getCount() > getHeaderViewsCount() + getFooterViewsCount())
        {
            loadMore();
        }
    }
    
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.firstVisibleItem = firstVisibleItem;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Tracking starts only if the header position is visible at the down event.
                startY = firstVisibleItem == 0 ? (int)ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // If the list scrolls back to its top during the gesture, tracking starts from the
                // current point.
                if (startY == -1 && firstVisibleItem == 0)
                {
                    startY = (int)ev.getY();
                }
                // Pulls are ignored while refreshing or loading more.
                if (startY != -1 && state != REFRESHING && !loadingMore)
                {
                    // 拉动距离的一半作为头部露出的高度
                    int distance = ((int)ev.getY() - startY) / 2;
                    if (distance > 0)
                    {
                        setState(distance >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH, distance);
                    }
                    else if (state != DONE)
                    {
                        // Only a pulled state is reset here; an upward scroll while in DONE
                        // changes nothing.
                        setState(DONE, 0);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                if (state == RELEASE_TO_REFRESH)
                {
                    setState(REFRESHING, 0);
                    if (onRefreshListener != null)
                    {
                        onRefreshListener.onRefresh();
                    }
                }
                else if (state == PULL_TO_REFRESH)
                {
                    // A release short of the threshold hides the header; DONE and REFRESHING are
                    // left as they are.
                    setState(DONE, 0);
                }
                break;
        }
        // The event still reaches ListView, so the list keeps scrolling during a pull.
        return super.onTouchEvent(ev);
    }
}
