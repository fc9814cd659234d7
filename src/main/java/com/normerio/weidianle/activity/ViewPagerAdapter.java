/*
 * Pages through the activity's downloaded images, with one inflated shop_image_view per url.
 * getCount uses the length of imageUrls, and createPageView reads imageDrawables at the same
 * position, so the two arrays must have equal length. Each page is added to the container when
 * created and removed in destroyItem.
 */
package com.normerio.weidianle.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.normerio.weidianle.R;
import com.normerio.weidianle.photoview.PhotoView;

class ViewPagerAdapter extends PagerAdapter {
    final ViewPagerActivity activity;

    ViewPagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity comparison
        // matches it.
        return view == object;
    }

    @Override
    public int getCount() {
        System.out.println("lenght的长度是：" + activity.imageUrls.length);
        return activity.imageUrls.length;
    }

    public View createPageView(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(
                R.layout.shop_image_view, null);
        // Each page built overwrites photoView, so the field holds the most recently created page,
        // which need not be the visible one.
        activity.photoView = (PhotoView) view.findViewById(R.id.iv_photo);
        activity.photoView.setImageDrawable(activity.imageDrawables[position]);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return view;
    }
}
