package com.veltavan.ddkx.activity.person;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.JsonCallback;

import app.model.ApiResponse;
import app.util.OrderTypeUtils;

/**
 * Reply to the rating: on success the screen closes and the order detail reloads as rated; a
 * refusal shows the server's message.
 */
class EvaluateCallback extends JsonCallback<ApiResponse<Object>> {
    final ServiceAssessActivity activity;

    EvaluateCallback(ServiceAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Request request, Exception e) {
        // On failure the screen stays open so the rating can be sent again.
        activity.showMessage("评价失败");
    }

    @Override
    public void onSuccess(ApiResponse<Object> response) {
        // A null status counts as a refusal, because isSuccess compares from the constant side.
        if (OrderTypeUtils.isSuccess(response.getStatus())) {
            activity.showMessage("评价成功");
            activity.finish();
        } else {
            activity.showMessage(response.getMsg());
        }
    }
}
