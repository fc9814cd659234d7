/*
 * A stand-in for the Baidu location SDK's LocationClient (no location service here): once
 * started it reports, on the main thread as the SDK does, one fix taken from the system property
 * weidianle.location = "latitude,longitude,province,city,district" (default: Beijing, Dongcheng
 * district, zone 110101). An empty setting reports a fix with no position and no address, as the
 * SDK does when locating fails.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "weidianle.location";
    static final String DEFAULT_LOCATION = "39.928,116.416,北京市,北京市,东城区";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Posts one fix per start whatever the scan span; with the SDK a span of 1000 ms or more
     * repeats fixes until stop. GPS and coordinate-type settings change nothing here.
     */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        String[] place = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", -1);
        if (place.length < 5) {
            return new BDLocation(0, 0, null, null, null);
        }
        double latitude = Double.parseDouble(place[0].trim());
        double longitude = Double.parseDouble(place[1].trim());
        if (!option.needAddress) {
            return new BDLocation(latitude, longitude, null, null, null);
        }
        return new BDLocation(latitude, longitude, place[2].trim(), place[3].trim(), place[4].trim());
    }
}
