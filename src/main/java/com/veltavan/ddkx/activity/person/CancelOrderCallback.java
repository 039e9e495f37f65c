/*
 * Handles the server reply to a cancel-order request sent by CancelReasonItemClickListener, and
 * reports the outcome on the order detail activity reached through that listener.
 */
package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;

import app.model.ApiResponse;
import com.veltavan.ddkx.net.JsonCallback;

class CancelOrderCallback extends JsonCallback<ApiResponse<Object>> {

        @Override
        public void onFailure(Request request, Exception e) {
            parent.activity.showMessage("取消订单失败");
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
            // Only a status equal to this code shows the cancelled message and leaves the screen
            // through onBackPressed; any other status shows nothing.
            if (response.getStatus().equals("A0000000")) {
                parent.activity.showMessage("已取消订单");
                parent.activity.onBackPressed();
            }
        }

         final CancelReasonItemClickListener parent;

        CancelOrderCallback(CancelReasonItemClickListener parent) {
            super();
            this.parent=parent;
        }
}
