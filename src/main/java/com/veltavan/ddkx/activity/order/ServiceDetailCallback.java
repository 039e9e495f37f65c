/*
 * Receives the service-type reply for ServiceDetailActivity. On status A0000000 with a non-null
 * detail, it stores the detail on the activity and calls bindDetail. Any other status or a null
 * reply changes nothing, and a failed request is only logged.
 */
package com.veltavan.ddkx.activity.order;

import android.util.Log;

import app.model.ApiResponse;
import app.model.ServiceDetailType;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

class ServiceDetailCallback extends JsonCallback<ApiResponse<ServiceDetailType>> {
    final ServiceDetailActivity activity;

    ServiceDetailCallback(ServiceDetailActivity serviceDetailActivity) {
        this.activity = serviceDetailActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(ServiceDetailActivity.TAG, request.toString() + e.toString());
    }

    @Override
    public void onSuccess(ApiResponse<ServiceDetailType> res) {
        if (res != null && res.getStatus().equals("A0000000")) {
            activity.detail = res.getDetail();
            if (activity.detail != null) {
                activity.bindDetail();
            }
        }
    }
}
