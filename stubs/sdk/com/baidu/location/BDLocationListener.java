/*
 * A stand-in for the Baidu location SDK's BDLocationListener: told each fix the stand-in
 * LocationClient reports.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
