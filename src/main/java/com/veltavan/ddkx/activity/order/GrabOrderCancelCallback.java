/*
 * Reports the result of an order-cancel request on GrabOrderActivity through showMessage. When the
 * request itself fails, a fixed failure text is shown. When a reply arrives, either a cancelled
 * text or the server's own message is shown.
 */
package com.veltavan.ddkx.activity.order;

import app.model.ApiResponse;
import app.util.OrderTypeUtils;
import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

class GrabOrderCancelCallback extends JsonCallback<ApiResponse<Object>> {
    final GrabOrderActivity activity;

    GrabOrderCancelCallback(GrabOrderActivity grabOrderActivity) {
        this.activity = grabOrderActivity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        activity.showMessage("取消订单失败");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(ApiResponse<Object> res) {
        // Only a success status is reported as cancelled; otherwise the server's reason is shown.
        if (OrderTypeUtils.isSuccess(res.getStatus())) {
            activity.showMessage("已取消订单");
        } else {
            activity.showMessage(res.getMsg());
        }
    }
}
