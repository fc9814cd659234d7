/*
 * Removes the first ID card picture held by ShopJoinFragment and recycles its bitmap. It then
 * swaps the preview and delete button back for the add box and tip.
 */
package com.normerio.weidianle.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.normerio.weidianle.tool.BitmapCache;

/**
 * 删除身份证照片监听器
 * 
 */
class SecondPictureRemoveListener implements View.OnClickListener {
    final ShopJoinFragment fragment;

    SecondPictureRemoveListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no picture is held. Otherwise index 0 is removed from idCardBitmaps
        // and idCardFiles together, keeping those parallel lists aligned, and index 0 is also
        // removed from BitmapCache.bitmaps.
        if (fragment.idCardBitmaps.size() > 0) {
            // 从缓存中删除图片
            BitmapCache.bitmaps.remove(0);
            // 回收bitmap
            Bitmap bitmap = fragment.idCardBitmaps.get(0);
            bitmap.recycle();
            fragment.idCardBitmaps.remove(0);
            fragment.idCardFiles.remove(0);
            fragment.idCardShowView
                    .setImageBitmap(null);
            fragment.idCardShowView
                    .setVisibility(View.GONE);

            fragment.idCardDeleteButton
                    .setVisibility(View.GONE);
            // 显示添加照片框
            fragment.idCardAddView
                    .setVisibility(View.VISIBLE);

            fragment.idCardTipView
                    .setVisibility(View.VISIBLE);
        }

    }
}
