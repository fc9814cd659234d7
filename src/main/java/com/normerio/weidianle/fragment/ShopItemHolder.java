/*
 * Holds the image, name and address views of one recommended-shop grid cell so a recycled cell
 * skips its view lookups.
 */
package com.normerio.weidianle.fragment;

import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

/*
 * 商店推荐项目
 */
public final class ShopItemHolder{
	public RoundedImageView imageView;
    public TextView nameView;
    public TextView addrView;
    final HomePageFragment fragment;
    
    public ShopItemHolder(HomePageFragment homepagefragment){
    	fragment = homepagefragment;
    }
	
}
