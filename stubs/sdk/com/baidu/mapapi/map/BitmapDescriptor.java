/*
 * A stand-in for the Baidu map SDK's BitmapDescriptor: names the picture of a marker by its
 * drawable resource id.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
