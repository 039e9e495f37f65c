/*
 * Shows a map centred on the last saved position and lists nearby places for it. initMap, run by
 * the ChooseAnotherPlaceActivity_ subclass once views are bound, reads the position from the DDKX
 * preferences, marks it on the map and starts a reverse-geocode request. The answer arrives in
 * onGetReverseGeoCodeResult, which stores the place list and calls showPlaces to fill the list
 * view. Map movements are handed to ChooseAnotherPlaceMapListener. The map view's lifecycle is
 * forwarded from the activity's own onResume, onPause and onDestroy.
 */
package com.veltavan.ddkx.activity.order;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ZoomControls;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.adapter.order.PoiAdapter;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.List;

public class ChooseAnotherPlaceActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    static String TAG = "ChooseAnotherPlaceActivity";
    MapView bmapView;
    ListView lv_nearby_place;
    private LatLng currentLatLng;
    BaiduMap baiduMap;
    GeoCoder geoCoder;
    /**
     * Set by each successful reverse-geocode result and read by showPlaces; it can be null when
     * the result carries no list.
     */
    List<PoiInfo> poiList;
    private PoiAdapter placeAdapter;
    private double latitude;
    private double longitude;

    void initMap() {
        SharedPreferences sp = getSharedPreferences("DDKX", MODE_PRIVATE);
        // The coordinates are stored as strings, so they are parsed here. A missing key falls back
        // to the fixed defaults, and a stored value that is not a number makes parseDouble throw
        // NumberFormatException.
        latitude = Double.parseDouble(sp.getString("latitude", "31.97933"));
        longitude = Double.parseDouble(sp.getString("longitude", "118.758963"));
        // The SDK is initialised before the map view's map is fetched and used below.
        SDKInitializer.initialize(getApplicationContext());
        int count = bmapView.getChildCount();
        // Hides every ZoomControls and ImageView child directly under the map view; deeper
        // descendants are not touched.
        for (int i = 0; i < count; i++) {
            View child = bmapView.getChildAt(i);
            if (child instanceof ZoomControls || child instanceof ImageView) {//隐藏缩放按钮和标志
                child.setVisibility(View.INVISIBLE);
            }
        }
        baiduMap = bmapView.getMap();
        //定位初始化
        baiduMap.setMyLocationEnabled(true);
        //显示当前位置
        MyLocationData markerData = new MyLocationData.Builder()
                .direction(100).latitude(latitude).longitude(longitude).build();
        baiduMap.setMyLocationData(markerData);
        // The same point feeds the camera move and the reverse-geocode request, so the list
        // describes the spot the map centres on.
        currentLatLng = new LatLng(latitude, longitude);
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentLatLng);
        baiduMap.animateMapStatus(status);
        //设置获取地址信息监听
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        // The answer comes back asynchronously through onGetReverseGeoCodeResult, which is why the
        // listener is registered on the line before.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
        baiduMap.setOnMapStatusChangeListener(new ChooseAnotherPlaceMapListener(this));
    }


    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error code returns early and leaves the previous list on screen.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // The result's list may be null.
        poiList = reverseGeoCodeResult.getPoiList();
        Log.d(TAG, reverseGeoCodeResult.getAddressDetail().district);
        // In the ChooseAnotherPlaceActivity_ subclass, this call is posted to the main thread
        // rather than run directly.
        showPlaces();
    }

    void onViewClick(View view) {
        // Only the close button is handled; any other id is ignored.
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            default:
                break;
        }
    }

    void showPlaces() {
        // Each result builds a new adapter, which replaces the previous list contents and item
        // listener.
        placeAdapter = new PoiAdapter(context, poiList);
        lv_nearby_place.setAdapter(placeAdapter);
        lv_nearby_place.setOnItemClickListener(new ChooseAnotherPlaceItemListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
//在activity执行onResume时执行MapView.onResume()，实现地图生命周期管理
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
//在activity执行onPause时执行MapView.onPause()，实现地图生命周期管理
        bmapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // My-location display is switched off and the map view destroyed before the geocoder is
        // released and the superclass completes.
        baiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        geoCoder.destroy();
        super.onDestroy();

    }
}
