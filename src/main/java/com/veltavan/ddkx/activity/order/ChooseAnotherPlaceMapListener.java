/*
 * Follows the user's drags of the map on ChooseAnotherPlaceActivity. The start of a drag clears
 * every overlay. The end of a drag drops a location marker at the new map centre and asks the
 * activity's geoCoder to reverse geocode that point. Moves in between are only logged. Because the
 * overlays are cleared first and the marker is added afterwards, each completed drag leaves a
 * single marker on the map.
 */
package com.veltavan.ddkx.activity.order;

import android.util.Log;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.veltavan.ddkx.R;

class ChooseAnotherPlaceMapListener implements BaiduMap.OnMapStatusChangeListener {
    final ChooseAnotherPlaceActivity activity;

    ChooseAnotherPlaceMapListener(ChooseAnotherPlaceActivity chooseAnotherPlaceActivity) {
        this.activity = chooseAnotherPlaceActivity;
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        // 用户操作地图移动过程
        Log.d(ChooseAnotherPlaceActivity.TAG, "3**" + status.target.latitude + "**" + status.target.longitude);
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // 用户操作地图移动结束

        Log.d(ChooseAnotherPlaceActivity.TAG, "2**" + status.target.latitude + "**" + status.target.longitude);
        LatLng poi = new LatLng(status.target.latitude, status.target.longitude);
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_location);
        // 定义浮层
        // 在地图上添加浮层
        MarkerOptions option = new MarkerOptions().position(poi).icon(bd);
        activity.baiduMap.addOverlay(option);

        // 打点定位
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(status.target));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        // 用户操作地图开始移动

        Log.d(ChooseAnotherPlaceActivity.TAG, "1**" + status.target.latitude + "**" + status.target.longitude);
        // This also removes the marker that the previous onMapStatusChangeFinish added.
        activity.baiduMap.clear();

    }
}
