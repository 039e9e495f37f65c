/*
 * Handles each location fix for ChoosePlaceActivity. It shows the fix as the user's own location
 * on baiduMap and saves its coordinates through PrefsHelper. It then animates the map to centre on
 * the fix and asks for a reverse geocode of the same point. The result of that geocode goes back
 * to the activity, which is the GeoCoder's listener.
 */
package com.veltavan.ddkx.activity.order;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import app.util.PrefsHelper;

class ChoosePlaceLocationListener implements BDLocationListener {
    final ChoosePlaceActivity activity;

    ChoosePlaceLocationListener(ChoosePlaceActivity choosePlaceActivity) {
        this.activity = choosePlaceActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {

        // A null fix, or a bmapView that is still null, returns before baiduMap is touched or any
        // location is saved.
        if (location == null || activity.bmapView == null) {
            return;
        }

        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100).latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);

        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());

        //保存地图当前的经纬度到本地
        PrefsHelper.saveLocation(activity, location.getLatitude() + "", location.getLongitude() + "");

        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(ll);
        activity.baiduMap.animateMapStatus(u);

        // The first fix makes the activity's GeoCoder, later fixes reuse it, and onDestroy releases it.
        if (activity.geoCoder == null) {
            activity.geoCoder = GeoCoder.newInstance();
            activity.geoCoder.setOnGetGeoCodeResultListener(activity);
        }
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(ll));


    }
}
