package com.normerio.weidianle.adapter;

import android.graphics.drawable.Drawable;

import com.normerio.weidianle.tool.ImageLoadCallback;

/**
 * Ignores imageUrl and sets the drawable on the holder captured when it was created.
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
        holder.productImage.setImageDrawable(drawable);
    }
}
