/*
 * Receives the result of the verification-code request sent by SendCodeClickListener and keeps
 * that listener. Both handlers return without acting, so the countdown started on click runs its
 * full course whatever the server replies.
 */
package com.veltavan.ddkx.activity.login;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;

class SendCodeCallback extends JsonCallback<ApiResponse<Object>> {
    final SendCodeClickListener listener;


    SendCodeCallback(SendCodeClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onFailure(Request request, Exception exception) {
        }

        @Override
        public void onSuccess(ApiResponse<Object> response) {
        }

}
