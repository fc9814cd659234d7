/*
 * Holds the image, name and price views of one recommended-product grid cell so a recycled cell
 * skips its view lookups.
 */
package com.normerio.weidianle.fragment;

import android.widget.TextView;

import com.normerio.weidianle.view.RoundedImageView;

/*
 * 商品推荐项目
 */
public final class ProductItemHolder{
	public RoundedImageView imageView;
    public TextView contentView;
    public TextView priceView;
    final HomePageFragment fragment;

    public ProductItemHolder(HomePageFragment homepagefragment){
    	fragment = homepagefragment;
    }
	
}
