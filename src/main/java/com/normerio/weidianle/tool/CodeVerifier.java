package com.normerio.weidianle.tool;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本检查：服务器上的版本号大于已安装的 versionCode 时需要更新。
 */
public class CodeVerifier {

    private final Context context;

    public CodeVerifier(Context context) {
        this.context = context;
    }

    public boolean verify(int serverVersionCode) {
        try {
            int installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;
            return serverVersionCode > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
