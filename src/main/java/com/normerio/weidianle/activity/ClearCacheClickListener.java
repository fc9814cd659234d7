package com.normerio.weidianle.activity;

import android.view.View;
import android.widget.Toast;

import com.normerio.weidianle.imagecache.DiskImageCache;

import java.io.File;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final File filesDir = DiskImageCache.getDiskCacheDir(this.activity, "thumbnails");
        // Opens the thumbnails disk cache with a 20 MiB cap (20971520 = 20 × 1024 × 1024) and
        // keeps it on the activity before wiping it.
        this.activity.cacheManager = DiskImageCache.open(this.activity, filesDir, 20971520L);
        this.activity.cacheManager.clear();
        Toast.makeText(this.activity.getApplicationContext(), "\u7f13\u5b58\u5df2\u6e05\u7406", Toast.LENGTH_SHORT).show();
    }
}
