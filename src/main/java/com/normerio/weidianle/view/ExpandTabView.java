/*
 * Lays out a horizontal bar of equal-width toggle buttons, one per filter view. Each view is
 * wrapped in a colored RelativeLayout, and the wrapper is shown in a single shared PopupWindow
 * that drops down below the bar. updateState reads currentButton and currentTag, so both must be
 * set before it is called. It dismisses any open wrapper, calling close on its FilterTabView. It
 * then calls reset on the new one before showing it.
 */
package com.normerio.weidianle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.normerio.weidianle.R;

import java.util.ArrayList;

/**
 * 筛选栏：一排Tab按钮，点击弹出对应的筛选视图
 * 
 */
public class ExpandTabView extends LinearLayout
{
    /** Tab按钮 */
    private ArrayList<ToggleButton> buttons = new ArrayList<ToggleButton>();
    
    /** 每个Tab的弹出内容(半透明背景 + 筛选视图) */
    private ArrayList<RelativeLayout> popupViews = new ArrayList<RelativeLayout>();
    
    /**
     * Created lazily by the first updateState and reused for every tab; only its content view is
     * swapped.
     */
    private PopupWindow popupWindow;
    
    /** 当前按钮 */
    ToggleButton currentButton;
    
    /** 当前按钮的索引 */
    int currentTag;
    
    /** tab被选中监听 */
    OnTabSelectListener tabSelectListener;
    
    public ExpandTabView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
    
    /** 
     * 设置Tab
     * @param titles Tab上的文字
     * @param views 每个Tab的筛选视图
     */
    public void setValue(ArrayList<String> titles, ArrayList<View> views)
    {
        // The loop runs over views, so titles needs at least as many entries. A second call
        // appends more tabs instead of replacing the existing ones.
        for (int i = 0; i < views.size(); i++)
        {
            RelativeLayout popupView = new RelativeLayout(getContext());
            popupView.setBackgroundColor(getResources().getColor(R.color.expand_tab_popup_background));
            popupView.addView(views.get(i), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.setOnClickListener(new TabClickListener(this));
            popupViews.add(popupView);
            
            ToggleButton button = new ToggleButton(getContext());
            // Null on and off texts stop ToggleButton from replacing the title when its checked
            // state changes.
            button.setTextOn(null);
            button.setTextOff(null);
            button.setText(titles.get(i));
            button.setBackgroundResource(R.drawable.expand_tab_toggle);
            // The tag holds the tab's index, which matches its position in both buttons and
            // popupViews.
            button.setTag(i);
            button.setOnClickListener(new TabToggleClickListener(this));
            // Zero width with weight 1 splits the bar evenly among all buttons.
            addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            buttons.add(button);
        }
    }
    
    public void setTabs(ArrayList<String> titles, ArrayList<View> views)
    {
        setValue(titles, views);
    }
    
    public void setTitle(String title, int index)
    {
        // Only the upper bound is checked, so index must not be negative.
        if (index < buttons.size())
        {
            buttons.get(index).setText(title);
        }
    }
    
    public String getTitle(int index)
    {
        // An index at or past the end, or a null text, gives an empty string.
        if (index < buttons.size() && buttons.get(index).getText() != null)
        {
            return buttons.get(index).getText().toString();
        }
        return "";
    }
    
    /** 
     * 按当前按钮的状态弹出或收起筛选视图
     */
    void updateState()
    {
        // The content passed here is replaced before every show, so which wrapper it starts with
        // doesn't matter.
        if (popupWindow == null)
        {
            popupWindow = new PopupWindow(popupViews.get(currentTag), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Dismissing first means that switching tabs closes the previous filter view before the
        // next one opens.
        dismissPopup();
        // Only a checked button opens its view. The wrapped child must implement FilterTabView, or
        // the cast throws.
        if (currentButton.isChecked())
        {
            RelativeLayout popupView = popupViews.get(currentTag);
            ((FilterTabView)popupView.getChildAt(0)).reset();
            popupWindow.setContentView(popupView);
            popupWindow.showAsDropDown(this);
        }
    }
    
    private void dismissPopup()
    {
        // close is sent only to a view that was actually showing. popupWindow must already exist,
        // and updateState and closePopup both make sure of that.
        if (popupWindow.isShowing())
        {
            popupWindow.dismiss();
            ((FilterTabView)((RelativeLayout)popupWindow.getContentView()).getChildAt(0)).close();
        }
    }
    
    /** 
     * 收起弹出的筛选视图
     * @return 是否有弹出的视图被收起
     */
    public boolean closePopup()
    {
        // When nothing is showing, it returns false and leaves the buttons untouched.
        if (popupWindow != null && popupWindow.isShowing())
        {
            dismissPopup();
            // Unchecking the button lets the next click open the popup again.
            currentButton.setChecked(false);
            return true;
        }
        return false;
    }
    
    public boolean collapse()
    {
        return closePopup();
    }
    
    /**
     * Same as closePopup; true tells the caller that the back press was used to close the popup.
     */
    public boolean handleBackPress()
    {
        return closePopup();
    }
    
    public boolean isExpanded()
    {
        return closePopup();
    }
}
