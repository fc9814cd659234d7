/*
 * Compares a version code supplied by the server with this package's installed versionCode, read
 * from PackageManager. If the lookup fails, no update is reported.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本检查：服务器上的版本号大于已安装的 versionCode 时需要更新。
 */
public class VersionChecker {

    private final Context context;

    public VersionChecker(Context context) {
        this.context = context;
    }

    public boolean isNewer(int serverVersionCode) {
        try {
            // Flag 0 asks for no extra package details, only the basic PackageInfo.
            int installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            return serverVersionCode > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
