/*
 * Classifies the active connection with ConnectivityManager. No active network, or one that is not
 * connected, gives 0. WIFI gives 1, and every other type, such as mobile, ethernet or VPN, gives
 * 2.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 当前网络：0 没有网络，1 WIFI，2 移动网络（或其他）。
 */
public class NetworkUtils {

    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, hence the null
        // check.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        return 2;
    }
}
