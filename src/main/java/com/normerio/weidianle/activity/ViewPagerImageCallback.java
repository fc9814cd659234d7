/*
 * Reads the shop picture paths from shopPicArray and builds a full url for each by adding a fixed
 * host in front. It sizes imageUrls and imageDrawables to match, then starts one image load per
 * url. Message 0, which puts the pager on screen, comes from the load callback or, when there are
 * no pictures, from here.
 */
package com.normerio.weidianle.activity;

import android.graphics.drawable.Drawable;

import org.json.JSONArray;
import org.json.JSONObject;

import com.normerio.weidianle.tool.ResponseCallback;
import com.normerio.weidianle.view.LoadingDialog;

class ViewPagerImageCallback implements ResponseCallback {
    final ViewPagerActivity activity;

    ViewPagerImageCallback(ViewPagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts one load per url, and each callback carries its own index. With an empty url list no
     * load runs, so onResponse sends message 0 itself.
     */
    private void loadImages() {
        for (int i = 0; i < activity.imageUrls.length; i++) {
            activity.imageLoader.loadDrawable(activity.imageUrls[i], new ViewPagerImageLoadCallback(this, i));
        }
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray array = obj.getJSONArray("shopPicArray");
            // Both arrays get the same length here, which the pager adapter relies on when it
            // indexes imageDrawables by page.
            activity.imageUrls = new String[array.length()];
            activity.imageDrawables = new Drawable[array.length()];
            for (int i = 0; i < array.length(); i++) {
                activity.imageUrls[i] = "http://shop.example" + array.opt(i);
            }
            loadImages();
            if (array.length() == 0) {
                activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, such as a missing shopPicArray, only the loading dialog is closed
            // and no adapter is set.
            LoadingDialog.dismissLoading();
        }
    }
}
