/*
 * A vertical LinearLayout that puts a text header at index 0, hidden by a negative top margin,
 * above its content child at index 1. onInterceptTouchEvent takes over a downward drag once it
 * passes touch slop while the content can't scroll up. onTouchEvent then turns half the drag into
 * a top margin and a state. Releasing past the header height enters REFRESHING, pins the header
 * fully open and calls the listener. onRefreshComplete hides the header again.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：布局中放一个ScrollView作为内容，内容滚到顶部后继续下拉露出头部，
 * 松开时超过头部高度即刷新，直到 onRefreshComplete() 收起。
 */
public class PullScrollViewRefreshView extends LinearLayout
{
    private static final int DONE = 0;
    
    private static final int PULL_TO_REFRESH = 1;
    
    private static final int RELEASE_TO_REFRESH = 2;
    
    private static final int REFRESHING = 3;
    
    private TextView headerView;
    
    private int headerHeight;
    
    private int state = DONE;
    
    private float startY;
    
    private int touchSlop;
    
    private PullScrollRefreshListener refreshListener;
    
    public PullScrollViewRefreshView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is 50dp converted to pixels, for example 100 at density 2.
        headerHeight = (int)(50 * getResources().getDisplayMetrics().density);
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText("下拉刷新");
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        // A negative margin equal to the header's height places it entirely above the visible
        // area.
        params.topMargin = -headerHeight;
        // Inserting at index 0 makes the layout's own child index 1, which contentAtTop relies on.
        addView(headerView, 0, params);
    }
    
    public void setRefreshListener(PullScrollRefreshListener listener)
    {
        refreshListener = listener;
    }
    
    /** 刷新完成，收起头部 */
    public void onRefreshComplete()
    {
        // From any state, including REFRESHING, this returns to DONE and hides the header.
        setState(DONE, 0);
    }
    
    private void setState(int newState, int distance)
    {
        state = newState;
        LayoutParams params = (LayoutParams)headerView.getLayoutParams();
        switch (state)
        {
            case PULL_TO_REFRESH:
                headerView.setText("下拉刷新");
                // The margin rises from -headerHeight as distance grows. With a 100px header,
                // distance 50 gives -50.
                params.topMargin = distance - headerHeight;
                break;
            case RELEASE_TO_REFRESH:
                headerView.setText("松开刷新");
                params.topMargin = distance - headerHeight;
                break;
            case REFRESHING:
                headerView.setText("正在刷新...");
                // A margin of zero shows the whole header while refreshing.
                params.topMargin = 0;
                break;
            default:
                headerView.setText("下拉刷新");
                params.topMargin = -headerHeight;
                break;
        }
        headerView.setLayoutParams(params);
    }
    
    /** 内容已在顶部（不能再向上滚） */
    private boolean contentAtTop()
    {
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // canScrollVertically(-1) is false when the content cannot scroll further up. With no
        // content child, the layout counts as being at the top.
        return content == null || !content.canScrollVertically(-1);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // The down position is recorded here because after interception onTouchEvent sees
                // only the later moves, not this down.
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past touch slop counts, and never while refreshing. Since
                // startY is the down position, the header opens already showing half the slop
                // distance.
                if (state != REFRESHING && ev.getY() - startY > touchSlop && contentAtTop())
                {
                    return true;
                }
                break;
        }
        // Returning false leaves taps and upward scrolls to the content.
        return false;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev)
    {
        // While refreshing, every event is consumed and ignored, so a new pull cannot move the
        // header.
        if (state == REFRESHING)
        {
            return true;
        }
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 拉动距离的一半作为头部露出的高度
                int distance = (int)(ev.getY() - startY) / 2;
                if (distance > 0)
                {
                    // Example with a 100px header: a 240px drag gives distance 120 and
                    // RELEASE_TO_REFRESH, while a 100px drag gives 50 and PULL_TO_REFRESH.
                    setState(distance >= headerHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH, distance);
                }
                else
                {
                    // Dragging back above the start point hides the header.
                    setState(DONE, 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // CANCEL is handled like UP, so a cancelled gesture that was past the threshold
                // still refreshes.
                if (state == RELEASE_TO_REFRESH)
                {
                    setState(REFRESHING, 0);
                    if (refreshListener != null)
                    {
                        refreshListener.onRefresh(this);
                    }
                }
                else
                {
                    setState(DONE, 0);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here.
        return true;
    }
}
