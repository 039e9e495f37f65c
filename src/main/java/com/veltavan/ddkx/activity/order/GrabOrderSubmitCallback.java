/*
 * Handles the reply to submitting an order from GrabOrderActivity. Status A0000008 or A0000000
 * puts the activity into waiting, and any other status shows a submit-failed message. A failed
 * request is logged and shows the network-error string.
 */
package com.veltavan.ddkx.activity.order;

import android.util.Log;

import app.model.ApiResponse;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.R;
import com.veltavan.ddkx.net.JsonCallback;

class GrabOrderSubmitCallback extends JsonCallback<ApiResponse<Object>> {
    final GrabOrderActivity activity;

    GrabOrderSubmitCallback(GrabOrderActivity grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        Log.d("GrabOrderActivity", request.toString() + e.toString());
        activity.showMessage(R.string.network_exception);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse<Object> res) {
        // A null reply does nothing and leaves the screen as it was.
        if (res != null) {

            Log.d("GrabOrderActivity", res.getStatus());
            if (res.getStatus().equals("A0000008") || res.getStatus().equals("A0000000")) {
                activity.startWaiting();
            } else {
                activity.showMessage("提交失败");
            }
        }
    }
}
