/*
 * Shows a route from the user's position to a shop on a Baidu map. onCreate reads both end points
 * from the intent extras and starts a driving search at once. The three buttons start driving,
 * transit or walking searches with the same nodes. Each result arrives asynchronously in the
 * matching onGet…Result. On success, the map is cleared, the first route line is drawn with its
 * overlay, and the shop address pops up at the route's end.
 */
package com.normerio.weidianle.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.normerio.weidianle.R;

/**
 * 界面：从用户位置到商家的路线规划（驾车、公交、步行）
 */
public class RoutePlanningActivity extends Activity implements View.OnClickListener, OnGetRoutePlanResultListener {
    //地图
    MapView mapView;
    /**
     * Shared by every result callback; each successful result clears it before drawing, so only
     * the latest route is shown.
     */
    BaiduMap baiduMap;
    //路线搜索
    RoutePlanSearch routeSearch;
    //起终点是否使用自定义图标
    boolean useCustomMarkers = true;
    //用户所在城市、商家地址
    private String city, shopAddress;
    //起点（用户）和终点（商家）
    private PlanNode startNode, endNode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Baidu SDK must be initialized before the layout holding the MapView is inflated on
        // the next line.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_route_planning);
        // The intent must carry city, shopAddress and the four coordinate doubles; a missing
        // double reads as 0.0 through Bundle.getDouble.
        Bundle extras = getIntent().getExtras();
        city = extras.getString("city");
        shopAddress = extras.getString("shopAddress");
        startNode = PlanNode.withLocation(new LatLng(extras.getDouble("userLatitude"), extras.getDouble("userLongitude")));
        endNode = PlanNode.withLocation(new LatLng(extras.getDouble("shopLatitude"), extras.getDouble("shopLongitude")));

        mapView = (MapView) findViewById(R.id.route_map);
        baiduMap = mapView.getMap();
        routeSearch = RoutePlanSearch.newInstance();
        // Registered before any search is started, so the first driving result below reaches this
        // activity.
        routeSearch.setOnGetRoutePlanResultListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_drive).setOnClickListener(this);
        findViewById(R.id.btn_transit).setOnClickListener(this);
        findViewById(R.id.btn_walk).setOnClickListener(this);
        //默认显示驾车路线
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
    }

    @Override
    public void onClick(View v) {
        // Each button starts a new asynchronous search. Whichever result arrives last replaces the
        // route on the map.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.shrink_fade_in, R.anim.shrink_fade_out);
                break;
            case R.id.btn_drive:
                routeSearch.drivingSearch(new DrivingRoutePlanOption().from(startNode).to(endNode));
                break;
            case R.id.btn_transit:
                // Only the transit option is given the city; the driving and walking searches use
                // the two nodes alone.
                routeSearch.transitSearch(new TransitRoutePlanOption().from(startNode).city(city).to(endNode));
                break;
            case R.id.btn_walk:
                routeSearch.walkingSearch(new WalkingRoutePlanOption().from(startNode).to(endNode));
                break;
        }
    }

    /**
     * 找到路线时清掉地图上的旧路线
     */
    private boolean showRoute(SearchResult result) {
        // On null or any error code this returns false and leaves the map as it was, so a failed
        // search keeps the previous route visible.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return false;
        }
        // Removes the earlier overlay and info window before the caller draws the new route.
        baiduMap.clear();
        return true;
    }

    /**
     * 在终点上显示商家地址
     */
    private void showShopAddress(RouteLine route) {
        // A plain TextView serves as the popup content. Its text is the shopAddress from the
        // extras.
        TextView popupText = new TextView(this);
        popupText.setText(shopAddress);
        // Anchored at the route line's terminal, which is the shop end point passed as endNode.
        baiduMap.showInfoWindow(new InfoWindow(popupText, route.getTerminal().getLocation(),
                new RoutePlanInfoWindowListener(this)));
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (showRoute(result)) {
            RoutePlanDrivingOverlay overlay = new RoutePlanDrivingOverlay(this, baiduMap);
            // Only the first route line in the result is drawn and labeled; other suggested routes
            // are ignored.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            showShopAddress(result.getRouteLines().get(0));
        }
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (showRoute(result)) {
            RoutePlanTransitOverlay overlay = new RoutePlanTransitOverlay(this, baiduMap);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            showShopAddress(result.getRouteLines().get(0));
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (showRoute(result)) {
            RoutePlanWalkingOverlay overlay = new RoutePlanWalkingOverlay(this, baiduMap);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            showShopAddress(result.getRouteLines().get(0));
        }
    }
}
