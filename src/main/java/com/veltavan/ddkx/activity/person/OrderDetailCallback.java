/*
 * Loads an order's detail into OrderDetailActivity: on the matching status the returned order is
 * stored and the views are filled from it.
 */
package com.veltavan.ddkx.activity.person;

import android.widget.Toast;

import com.squareup.okhttp.Request;

import app.model.ApiResponse;
import app.model.ServiceOrder;
import com.veltavan.ddkx.net.JsonCallback;

class OrderDetailCallback extends JsonCallback<ApiResponse<ServiceOrder>> {

        OrderDetailCallback(OrderDetailActivity activity) {
            super();
            this.activity=activity;
        }

        @Override
        public void onFailure(Request request, Exception e) {
            Toast.makeText(activity.context, "拉取信息失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(ApiResponse<ServiceOrder> response) {
            if (response.getStatus().equals("A0000000")) {
                // order is assigned before fillViews, so fillViews runs with the new value in
                // place; any other status leaves the screen unchanged and shows no message.
                activity.order = response.getDetail();
                activity.fillViews();
            }
        }

        final OrderDetailActivity activity;
}
