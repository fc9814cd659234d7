/*
 * A stand-in for the Baidu map SDK's MapView (a renderer, which cannot run here): a view that
 * draws nothing and holds the BaiduMap the app adds its overlays to.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }
}
