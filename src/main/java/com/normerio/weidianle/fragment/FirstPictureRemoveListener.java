/*
 * Removes the first shop picture held by ShopJoinFragment and recycles its bitmap. It then swaps
 * the preview and delete button back for the add box and tip.
 */
package com.normerio.weidianle.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.normerio.weidianle.tool.BitmapCache;

/**
 * 删除商家照片监听器
 */
class FirstPictureRemoveListener implements View.OnClickListener {
    final ShopJoinFragment fragment;

    FirstPictureRemoveListener(ShopJoinFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when no picture is held. Otherwise index 0 is dropped from
        // shopPicBitmaps and shopPicFiles together, so the two lists stay aligned.
        if (fragment.shopPicBitmaps.size() > 0) {
            // 从缓存中删除图片
            BitmapCache.bitmaps.remove(0);
            // 回收bitmap
            Bitmap bitmap = fragment.shopPicBitmaps.get(0);
            bitmap.recycle();
            fragment.shopPicBitmaps.remove(0);
            fragment.shopPicFiles.remove(0);
            fragment.shopPicShowView
                    .setImageBitmap(null);
            fragment.shopPicShowView
                    .setVisibility(View.GONE);

            fragment.shopPicDeleteButton
                    .setVisibility(View.GONE);
            // 显示添加照片框
            fragment.shopPicAddView
                    .setVisibility(View.VISIBLE);

            fragment.shopPicTipView
                    .setVisibility(View.VISIBLE);
        }

    }
}
