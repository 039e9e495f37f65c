/*
 * Receives the service type list requested by queryServiceTypes. When the list has entries, it is
 * stored on the activity and shown as the paged grid; failures are only logged.
 */
package com.veltavan.ddkx.activity.home;

import android.util.Log;

import app.model.ApiResponse;
import app.model.HomeItem;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import java.util.List;

class ServiceTypeCallback extends JsonCallback<ApiResponse<List<HomeItem>>> {

    final HomeActivity activity;

    ServiceTypeCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(HomeActivity.TAG, request.toString() + e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<List<HomeItem>> response) {
        if (response != null) {
            // The detail is stored even when it is null or empty, but only a non-empty list builds
            // the grid.
            activity.serviceTypes = response.getDetail();
            if (activity.serviceTypes != null && activity.serviceTypes.size() != 0) {
                activity.showServiceList(activity.serviceTypes);
            }
        }
    }
}
