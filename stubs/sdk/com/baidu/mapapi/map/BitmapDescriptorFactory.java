/*
 * A stand-in for the Baidu map SDK's BitmapDescriptorFactory: a marker picture from a drawable
 * resource (nothing is decoded, the map draws nothing).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
