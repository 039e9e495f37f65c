/*
 * Shows the user's live position on a map with an info window naming the place there. initMap, run
 * by the ChoosePlaceActivity_ subclass after views are bound, hides the map's zoom controls and
 * images. It also starts a location client that reports every 300 ms to
 * ChoosePlaceLocationListener. Reverse-geocode answers arriving in onGetReverseGeoCodeResult go to
 * showAddressInfo, which fills an inflated address view. When the first nearby place has a name,
 * that view is shown as an info window. onDestroy stops the client and releases the map.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.base.BaseActivity;

import java.util.List;

import app.util.OrderTypeUtils;

public class ChoosePlaceActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    BaiduMap baiduMap;
    private LocationClient locationClient;
    private static String TAG = "ChoosePlaceActivity";
    private List<PoiInfo> poiList;
    GeoCoder geoCoder;
    MapView bmapView;
    //定位监听
    private BDLocationListener locationListener = new ChoosePlaceLocationListener(this);

    void initMap() {
        //初始化
        SDKInitializer.initialize(getApplicationContext());
        //隐藏缩放按钮和logo

        int count = bmapView.getChildCount();
        for(int i = 0; i < count; i++) {
            View child = bmapView.getChildAt(i);
            // Only direct children of the map view are checked and hidden.
            if(child instanceof ZoomControls || child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        baiduMap = bmapView.getMap();
        //定位初始化
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);

        //注册监听
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // bd09ll is the map SDK's own latitude/longitude system, so fixes can be placed on this
        // map without conversion.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 300 ms span makes the client deliver fixes repeatedly for as long as it runs, until
        // onDestroy stops it.
        option.setScanSpan(300);//300毫秒请求定位
        option.setIsNeedAddress(true);//获取地址信息
        option.setAddrType("all");//返回所有信息
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式
        locationClient.setLocOption(option);
        //开始定位

        locationClient.start();

    }

    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_search_place:
                openActivity(SearchAddressActivity_.class);
            default:
                break;
        }
    }

    void showAddressInfo(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The result's list may be null. The check below covers null and empty.
        poiList = reverseGeoCodeResult.getPoiList();
        View view = View.inflate(this, R.layout.layout_address, null);
        TextView tv_place = (TextView) view.findViewById(R.id.tv_place);
        TextView tv_address_detail = (TextView) view.findViewById(R.id.tv_address_detail);
        LinearLayout ll_more_place = (LinearLayout) view.findViewById(R.id.ll_more_place);
        if (poiList != null && !poiList.isEmpty() && !OrderTypeUtils.isEmpty(poiList.get(0).name)) {
            tv_place.setText(poiList.get(0).name);
            tv_address_detail.setText(poiList.get(0).address);
            // The window is anchored at the result's location with a y offset of -30. Showing a
            // new window replaces the one already on the map.
            InfoWindow infoWindow = new InfoWindow(view, reverseGeoCodeResult.getLocation(), -30);
            baiduMap.showInfoWindow(infoWindow);
            // The more-places row is wired only in this branch, together with the window that
            // contains it.
            ll_more_place.setOnClickListener(new ChoosePlaceAnotherClickListener(this));
        } else {
            // The fallback only fills the text views from province, city, district and street; no
            // info window is shown, so the inflated view never appears on screen.
            tv_place.setText(reverseGeoCodeResult.getAddressDetail().province + reverseGeoCodeResult.getAddressDetail().city + reverseGeoCodeResult.getAddressDetail().district);
            tv_address_detail.setText(reverseGeoCodeResult.getAddressDetail().street);
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {


        // Null or failed results are dropped, which leaves the last shown address in place.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        showAddressInfo(reverseGeoCodeResult);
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
        // The location client is stopped first, so it stops requesting fixes before the map is
        // torn down.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        bmapView.onDestroy();
        // The null check is needed because initMap never creates the geocoder.
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        bmapView = null;
        super.onDestroy();

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }
}
