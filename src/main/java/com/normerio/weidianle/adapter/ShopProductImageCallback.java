package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * Puts a loaded drawable on the holder it was created with, while its image view is still tagged
 * with imageUrl (a row rebound to another product meanwhile is left alone).
 */
class ShopProductImageCallback implements ImageLoadCallback {
    private final ShopProductViewHolder holder;
    final ShopProductAdapter owner;

    ShopProductImageCallback(ShopProductAdapter owner, ShopProductViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        if (imageUrl.equals(holder.productImage.getTag())) {
            holder.productImage.setImageDrawable(drawable);
        }
    }
}
