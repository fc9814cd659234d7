/*
 * Puts each finished image load into the order details product image, reaching the view through
 * the handler's activity. The imageUrl argument is ignored, so any load reported here replaces the
 * image.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

class ProductImageCallback implements ImageLoadCallback {
    private final OrderDetailsHandler handler;

    ProductImageCallback(OrderDetailsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        handler.activity.productImage.setImageDrawable(drawable);
    }
}
