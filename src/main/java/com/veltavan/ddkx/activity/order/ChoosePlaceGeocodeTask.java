package com.veltavan.ddkx.activity.order;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Carries one reverse-geocode result into the base showAddressInfo when the task runs.
 */
class ChoosePlaceGeocodeTask implements Runnable {
    final ChoosePlaceActivity_ activity;
    final ReverseGeoCodeResult result;

    ChoosePlaceGeocodeTask(ChoosePlaceActivity_ choosePlaceActivity, ReverseGeoCodeResult reverseGeoCodeResult) {
        this.activity = choosePlaceActivity;
        this.result = reverseGeoCodeResult;
    }

    @Override
    public void run() {
        ChoosePlaceActivity_.callSuperShowAddressInfo(activity, result);
    }
}
