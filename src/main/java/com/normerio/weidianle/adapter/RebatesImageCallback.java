package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * Sets the drawable on the holder captured when it was created, if its image view is still tagged
 * with imageUrl; a row rebound to another item meanwhile keeps its own picture.
 */
class RebatesImageCallback implements ImageLoadCallback {
    private final RebatesViewHolder holder;
    final RebatesAdapter owner;

    RebatesImageCallback(RebatesAdapter owner, RebatesViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onImageLoaded(Drawable drawable, String imageUrl) {
        if (TextUtils.equals(imageUrl, (String) holder.productImage.getTag())) {
            holder.productImage.setImageDrawable(drawable);
        }
    }
}
