package com.veltavan.ddkx.activity.login;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;

/**
 * Callback for the send-code request. Both results are ignored, so the countdown runs either way.
 */
class SendCodeCallback extends JsonCallback<ApiResponse<Object>> {
    final SendCodeClickListener listener;


    SendCodeCallback(SendCodeClickListener sendcodeclicklistener) {
            listener = sendcodeclicklistener;
        }

        @Override
        public void onFailure(Request request, Exception exception) {
        }

        @Override
        public void onSuccess(ApiResponse<Object> apiresponse) {
        }

}
