/*
 * A stand-in for the Baidu map SDK's InfoWindow: a view shown over a position of the map, with
 * the listener told when it is tapped.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View view;
    private final LatLng position;
    /**
     * Never called by this stub; the SDK calls it when the window is tapped.
     */
    private final OnInfoWindowClickListener listener;

    public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
        this.view = view;
        this.position = position;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}
