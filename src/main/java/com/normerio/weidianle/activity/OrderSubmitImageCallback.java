/*
 * Receives a remotely loaded image and puts it into the activity's productImage view. The imageUrl
 * argument is ignored, so whichever load finishes last sets the picture.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * "提交订单"页面远程读取图片回调接口OrderSubmitImageCallback
 */
class OrderSubmitImageCallback implements ImageLoadCallback
{
    private final OrderSubmitActivity activity;
	
	/**
	 * 构造方法OrderSubmitImageCallback(提交订单页面远程读取图片回调接口)
	 * @param activity OrderSubmitActivity
     */
	OrderSubmitImageCallback(OrderSubmitActivity activity)
    {
		this.activity = activity;
    }
	
	/**
     * 函数onImageLoaded: 回调函数
     *
     * @param drawable Drawable
     * @param imageUrl String
     */
	@Override
	public void onImageLoaded(Drawable drawable,String imageUrl)
	{
		this.activity.productImage.setImageDrawable(drawable);
	}
}
