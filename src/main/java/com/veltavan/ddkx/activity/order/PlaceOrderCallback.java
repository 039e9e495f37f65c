/*
 * Handles the reply to a place-order request. Either of the two accepted status codes opens
 * GrabOrderActivity_ with the new order's id in a bundle under "id". Any other status shows a
 * fixed failure text, and a network failure shows the network_exception string.
 */
package com.veltavan.ddkx.activity.order;

import android.os.Bundle;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.model.PlaceOrderResult;

class PlaceOrderCallback extends JsonCallback<ApiResponse<PlaceOrderResult>> {
    final PlaceOrderActivity activity;

    PlaceOrderCallback(PlaceOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d(PlaceOrderActivity.TAG, request.toString() + e.toString());
        activity.showMessage(R.string.network_exception);
    }

    @Override
    public void onSuccess(ApiResponse<PlaceOrderResult> response) {
        // A null reply produces no message and no navigation.
        if (response != null) {
            Log.d(PlaceOrderActivity.TAG,response.getStatus());
            if (response.getStatus().equals("A0000008") ||response.getStatus().equals("A0000000") ) {
                Bundle bundle = new Bundle();
                // Both accepted statuses rely on a non-null detail, because its id is read
                // directly.
                bundle.putString("id",response.getDetail().getId());
                activity.openActivity(GrabOrderActivity_.class,bundle);
            } else {
                activity.showMessage("提交失败");
            }
        }
    }
}
