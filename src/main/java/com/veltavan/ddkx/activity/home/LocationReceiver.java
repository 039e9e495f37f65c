/*
 * Shows the address from each location result and stores it in preferences, along with latitude
 * and longitude. A result with no province shows the failure text that HomeActivity.onResume
 * checks before restarting location.
 */
package com.veltavan.ddkx.activity.home;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import app.util.PrefsHelper;

class LocationReceiver implements BDLocationListener {

    final HomeActivity activity;

    LocationReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null result changes nothing and leaves the previous text in place.
        if (bdLocation != null) {
            if (bdLocation.getProvince() != null) {
                activity.locationText.setText(bdLocation.getProvince() + bdLocation.getDistrict() + bdLocation.getStreet());

                PrefsHelper.saveCurrLocation(activity, bdLocation.getProvince() + bdLocation.getDistrict() + bdLocation.getStreet());
                // The coordinates are stored as strings made by joining each value with an empty
                // string.
                PrefsHelper.saveLocation(activity, bdLocation.getLatitude() + "", bdLocation.getLongitude() + "");

            } else {
                activity.locationText.setText("定位失败...");
            }
        }
    }
}
