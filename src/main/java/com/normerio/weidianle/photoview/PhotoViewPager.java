/*
 * A ViewPager whose intercept step catches IllegalArgumentException and reports no interception,
 * so the event goes on to the child view.
 */
package com.normerio.weidianle.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * 放PhotoView的ViewPager：图片上的多点触摸会让ViewPager拦截事件时抛出异常，这里忽略掉
 */
public class PhotoViewPager extends ViewPager {

	public PhotoViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
