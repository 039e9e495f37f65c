package com.veltavan.ddkx.activity.order;

import app.model.ApiResponse;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

/**
 * Reports the result of cancelling an order.
 */
class GrabOrderCancelCallback extends JsonCallback<ApiResponse<Object>> {
    final GrabOrderActivity activity;

    GrabOrderCancelCallback(GrabOrderActivity grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onFailure(Request requet, Exception e) {
        activity.showMessage("取消订单失败");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse<Object> res) {
        // Any response, whatever its status, is reported as cancelled.
        activity.showMessage("已取消订单");
    }
}
