/*
 * Builds a form request from the activity's preferences and input field at click time and hands it
 * to ApiClient; both replies arrive on the main thread, so the callbacks touch the activity
 * directly.
 */
package com.veltavan.ddkx.activity.person;

import android.view.View;

import com.squareup.okhttp.Request;
import com.veltavan.ddkx.net.ApiClient;
import com.veltavan.ddkx.net.JsonCallback;

import java.util.HashMap;

import app.model.ApiResponse;
import app.util.OrderTypeUtils;

/**
 * 提交意见反馈：把输入内容连同用户 id 发给服务器，成功后提示并关闭页面
 */
class AdviceSubmitListener implements View.OnClickListener {

    AdviceSubmitListener(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("cmd", "adviceService.insertAdvice");
        // Falls back to an empty id when no id is stored in preferences, and the request is still
        // sent.
        params.put("appuserId", activity.preferences.getString("id", ""));
        params.put("content", activity.contentInput.getText().toString());
        // ApiClient ignores the context argument, and the ddkx.server property can redirect the
        // url.
        new ApiClient.RequestBuilder().url("https://api.example/app-api/centerHandler").params(params)
                .execute(new JsonCallback<ApiResponse<Object>>() {
                    @Override
                    public void onFailure(Request request, Exception e) {
                        activity.showMessage("提交失败，请重试！");
                    }

                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        if (OrderTypeUtils.isSuccess(response.getStatus())) {
                            activity.showMessage("提交成功，感谢您的反馈");
                            activity.finish();
                        } else {
                            // A non-success status shows the server's msg and keeps the screen
                            // open for another try.
                            activity.showMessage(response.getMsg());
                        }
                    }
                }, activity);
    }

    final AdviceActivity activity;
}
