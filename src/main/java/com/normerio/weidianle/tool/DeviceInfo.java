/*
 * Wraps TelephonyManager for two identifiers and reads the brand and model from Build. A
 * SecurityException on either identifier becomes null.
 */
package com.normerio.weidianle.tool;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * 注册时上报的手机信息：IMEI、IMSI、品牌和型号。读不到（没有权限）的项为 null。
 */
public class DeviceInfo {

    private final TelephonyManager telephonyManager;

    public DeviceInfo(Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getImei() {
        try {
            return telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Without the phone-state permission the call throws; callers get null instead.
            return null;
        }
    }

    public String getImsi() {
        try {
            return telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    public String getPhoneType() {
        // Returns the brand string, not a telephony type.
        return Build.BRAND;
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }
}
